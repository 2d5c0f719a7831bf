/*
 * Shows a dialog with wheel pickers for choosing a date, or a date and time, and hands the choice
 * to a listener after checking it against booking rules that depend on a type code. The type and
 * an optional starting time arrive as arguments set by newInstance. onCreateView reads them,
 * builds the DatePickerHelper and calls initPicker, which sets the wheels from the parsed time or
 * from now. Each wheel change comes back through onDateChanged, which updates the stored fields
 * and rewrites the summary text. The set button reads that text back, so the displayed string is
 * the value that is validated and delivered.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.widget.DatePickerHelper;

import com.zalleria.library.dialog.BaseFragmentDialog;
import com.zalleria.library.view.wheel.JudgeDate;
import com.zalleria.library.view.wheel.ScreenInfo;
import com.zalleria.library.view.wheel.WheelView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateSelcetedDialogFragment extends BaseFragmentDialog implements DatePickerHelper.OnDateChangedListener {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.tv_seclected_date)
    TextView tvSeclectedDate;
    @BindView(R.id.year)
    WheelView year;
    @BindView(R.id.month)
    WheelView month;
    @BindView(R.id.day)
    WheelView day;
    @BindView(R.id.hour)
    WheelView hour;
    @BindView(R.id.mins)
    WheelView mins;
    @BindView(R.id.set)
    Button set;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.ll_whell_two)
    LinearLayout llWhellTwo;

    /**
     * Selected parts are kept across onDateChanged calls, where -1 means "unchanged", so partial
     * updates combine with earlier values. type is the mode code from the arguments and decides
     * the pattern, the visible wheels and the validation.
     */
    private int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute, type;//选择的时间
    /**
     * time is the caller's starting value. currentTime is set only when time is empty, to today
     * formatted as yyyy-MM-dd.
     */
    private String time, currentTime;

    /**
     * Shows or hides the container holding the hour and minute wheels, switching between date-only
     * and date-time modes.
     */
    private void setTwoWheelVisibility(int visibility) {
        llWhellTwo.setVisibility(visibility);
    }

    private OnDateSelectedListener listener;
    private DatePickerHelper pickerHelper;
    /**
     * Formats today's date when no start time is given, and parses date-only input for types 5 and
     * 6.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Parses the starting time for every type other than 5 and 6.
     */
    DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the mode code and start time as fragment arguments so they survive re-creation of the
     * fragment. time may be null or empty, in which case the picker starts from now.
     */
    public static DateSelcetedDialogFragment newInstance(int type, String time) {
        DateSelcetedDialogFragment fragment = new DateSelcetedDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("time", time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_selected_date, null);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        time = bundle.getString("time");
        // Every branch builds the same helper with the same flag, so the type does not change how
        // the wheels are created. It matters only in initPicker and afterwards.
        switch (type) {
            case 5:
                pickerHelper = new DatePickerHelper(view, true);
                break;
            case 6:
                pickerHelper = new DatePickerHelper(view, true);
                break;
            default:
                pickerHelper = new DatePickerHelper(view, true);
                break;
        }
        initPicker();
        return view;
    }

    private void initPicker() {
        ScreenInfo info = new ScreenInfo(getActivity());
        // The helper gets the screen height before any date is set on it.
        pickerHelper.height = info.getHeight();

        Calendar calendar;
        // With no start time, today is formatted as yyyy-MM-dd and parsed again. For types other
        // than 5 and 6 that string cannot be parsed by the date-time format, so the calendar keeps
        // the current moment, hour and minute included. For types 5 and 6 it is at most moved to
        // midnight of the same day.
        if (isNotEmpty(time)) {
            calendar = parseCalendar(time);
        } else {
            Date currentDate = new Date(System.currentTimeMillis());
            currentTime = dateFormat.format(currentDate);
            calendar = parseCalendar(currentTime);
        }
        int intYear = calendar.get(Calendar.YEAR);
        int intMonth = calendar.get(Calendar.MONTH);
        int intDay = calendar.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        // The listener is attached before setDate or setDateTime, so any change the helper reports
        // while setting the first values reaches onDateChanged.
        pickerHelper.setOnDateChangedListener(this);
        // Types 5 and 6 hide the hour and minute wheels and set only the date. Type 10 and every
        // other code show them and set date and time.
        switch (type) {
            case 5:
                setTwoWheelVisibility(View.GONE);
                pickerHelper.setDate(intYear, intMonth, intDay);
                break;
            case 6:
                setTwoWheelVisibility(View.GONE);
                pickerHelper.setDate(intYear, intMonth, intDay);
                break;
            case 10:
                setTwoWheelVisibility(View.VISIBLE);
                pickerHelper.setDateTime(intYear, intMonth, intDay, hourOfDay, minute);
                break;
            default:
                setTwoWheelVisibility(View.VISIBLE);
                pickerHelper.setDateTime(intYear, intMonth, intDay, hourOfDay, minute);
                break;
        }
    }

    /**
     * Returns a calendar for the given string and never returns null. If the string does not match
     * the type's pattern, or fails to parse, the result stays at the current moment from
     * Calendar.getInstance. Example: with type 5, a yyyy-MM-dd string gives that day at midnight.
     */
    @NonNull
    private Calendar parseCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        String pattern = "yyyy-MM-dd HH:mm";
        if (type == 5 || type == 6) {
            pattern = "yyyy-MM-dd";
        }
        if (JudgeDate.isDate(date, pattern)) {
            try {
                if (type == 5 || type == 6) {
                    calendar.setTime(dateFormat.parse(date));
                } else {
                    calendar.setTime(dateTimeFormat.parse(date));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return calendar;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Builds the summary as year-MM-dd plus a trailing space, and adds HH:mm for types other than
     * 5 and 6. Example: year 2023, month 3, day 7, hour 9 and minute 5 give "2023-03-07 09:05".
     * The month is shown exactly as the helper passes it.
     */
    @Override
    public void onDateChanged(int year, int month, int day, int hour, int minute) {

        if (year != -1) {
            selectedYear = year;
        }
        if (month != -1) {
            selectedMonth = month;
        }
        if (day != -1) {
            selectedDay = day;
        }
        if (hour != -1) {
            selectedHour = hour;
        }
        if (minute != -1) {
            selectedMinute = minute;
        }

        StringBuilder selectDate = new StringBuilder()
                .append(selectedYear).append("-")
                .append(twoDigits(selectedMonth)).append("-")
                .append(twoDigits(selectedDay)).append(" ");
        // Date-only types keep the trailing space, and it stays in the text that confirm sends to
        // the listener.
        if (type != 6 && type != 5) {
            selectDate.append(twoDigits(selectedHour)).append(":").append(twoDigits(selectedMinute));
        }
        tvSeclectedDate.setText(selectDate.toString());
    }

    /**
     * Pads values below 10 with a leading zero: 7 becomes "07" and 12 stays "12".
     */
    public String twoDigits(int n) {
        return (n < 10) ? "0" + String.valueOf(n) : String.valueOf(n);
    }

    /**
     * The four edge views and the cancel button all dismiss without a result. Only the set button
     * goes on to confirm.
     */
    @OnClick({R.id.view_top, R.id.view_left, R.id.set, R.id.cancel, R.id.view_right, R.id.view_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_top:
                dismiss();
                break;
            case R.id.view_left:
                dismiss();
                break;
            case R.id.set:
                confirm();
                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.view_right:
                dismiss();
                break;
            case R.id.view_bottom:
                dismiss();
                break;
        }
    }

    /**
     * Validates and delivers the text in the summary view, not the stored fields. Types 5 and 6
     * deliver and dismiss without any check. Type 10 delivers but leaves the dialog open. Types 3
     * and 4 go through validateAirTime, and type 1 goes through the rental check. Type 2 and any
     * other code do nothing.
     */
    private void confirm() {
        String date = tvSeclectedDate.getText().toString();
        if (type == 1) {
            // Result 1 delivers and closes. Results 2 and 3 keep the dialog open and show the
            // matching notice. Any other result does nothing.
            int dateMiddle = JudgeDate.justWeekRentalDateMiddle(date);
            switch (dateMiddle) {
                case 1:
                    if (listener != null) {
                        listener.onDateSelected(date, type);
                    }
                    dismiss();
                    break;
                case 2:
                    Toast.makeText(getActivity(), "需提前24小时预约", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(getActivity(), "最多可以提前7天预约", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else if (type == 2) {
            // type 2 takes no action
        } else if (type == 6) {
            if (listener != null) {
                listener.onDateSelected(date, type);
            }
            dismiss();
        } else if (type == 4) {
            validateAirTime(date);
        } else if (type == 3) {
            validateAirTime(date);
        } else if (type == 5) {
            if (listener != null) {
                listener.onDateSelected(date, type);
            }
            dismiss();
        } else if (type == 10) {
            if (listener != null) {
                listener.onDateSelected(date, type);
            }
        }
    }

    /**
     * Result 1 delivers and dismisses. Results 2 to 5 each show a notice and keep the dialog open
     * so the user can pick again. Other values are ignored.
     */
    private void validateAirTime(String date) {
        int dateMiddle = JudgeDate.justAirDateMiddle(date);
        switch (dateMiddle) {
            case 1:
                if (listener != null) {
                    listener.onDateSelected(date, type);
                }
                dismiss();
                break;
            case 2:
                Toast.makeText(getActivity(), "需提前2小时预约", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(getActivity(), "最多可以提前7天预约", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(getActivity(), "00:00-09:00 区间内用车，需在前一天16:00之前完成下单预订", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(getActivity(), "18:00-24:00区间内用车，需在当天16:00之前完成下单预订", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Receives the chosen text and the type code it was checked under. Set it with setListener
     * before the user confirms; while it is null, a confirmed choice is not delivered anywhere.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String date, int type);
    }
}
