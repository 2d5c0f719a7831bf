package cn.solvavan.app.widget;

import android.view.View;

import cn.bagechuxing.app.R;

import com.zalleria.library.view.wheel.WheelView;

import java.util.Calendar;

/**
 * Drives the year / month / day / hour / minute wheels of a date dialog's view: keeps the days
 * in step with the month and reports each change to the listener, -1 standing for a part that
 * did not change. Months go in 0-based (as Calendar gives them) and come out 1-based.
 */
public class DatePickerHelper implements WheelView.OnValueChangedListener {

    private static final int START_YEAR = 1970, END_YEAR = 2100;

    /** The screen's height in px, set by the caller; each wheel takes a fifth of it. */
    public int height;

    private final WheelView year, month, day, hour, minute;
    private OnDateChangedListener listener;

    public interface OnDateChangedListener {
        void onDateChanged(int year, int month, int day, int hour, int minute);
    }

    /**
     * @param showLabel whether the wheels show 年 / 月 / 日 / 时 / 分 after their numbers
     */
    public DatePickerHelper(View view, boolean showLabel) {
        year = (WheelView) view.findViewById(R.id.year);
        month = (WheelView) view.findViewById(R.id.month);
        day = (WheelView) view.findViewById(R.id.day);
        hour = (WheelView) view.findViewById(R.id.hour);
        minute = (WheelView) view.findViewById(R.id.mins);
        year.setRange(START_YEAR, END_YEAR);
        month.setRange(1, 12);
        day.setRange(1, 31);
        hour.setRange(0, 23);
        minute.setRange(0, 59);
        if (showLabel) {
            year.setLabel("年");
            month.setLabel("月");
            day.setLabel("日");
            hour.setLabel("时");
            minute.setLabel("分");
        }
        for (WheelView wheel : new WheelView[]{year, month, day, hour, minute}) {
            wheel.setOnValueChangedListener(this);
        }
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    public void setDate(int year, int month, int day) {
        setDateTime(year, month, day, -1, -1);
    }

    public void setDateTime(int year, int month, int day, int hour, int minute) {
        fitHeight();
        this.year.setValue(year);
        this.month.setValue(month + 1);
        updateDays();
        this.day.setValue(day);
        if (hour != -1) {
            this.hour.setValue(hour);
            this.minute.setValue(minute);
        }
        if (listener != null) {
            listener.onDateChanged(year, month + 1, day, hour, minute);
        }
    }

    @Override
    public void onValueChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == year || wheel == month) {
            updateDays();
        }
        if (listener != null) {
            listener.onDateChanged(wheel == year ? newValue : -1, wheel == month ? newValue : -1,
                    wheel == day ? newValue : -1, wheel == hour ? newValue : -1,
                    wheel == minute ? newValue : -1);
        }
    }

    /** Limits the day wheel to the days of the chosen month. */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setRange(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void fitHeight() {
        if (height > 0) {
            for (WheelView wheel : new WheelView[]{year, month, day, hour, minute}) {
                wheel.getLayoutParams().height = height / 5;
                wheel.requestLayout();
            }
        }
    }
}
