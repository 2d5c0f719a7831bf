/*
 * A dialog that lets the user pick a quantity from 1 to 5 on a NumPickView and hands the choice
 * back. newInstance stores the current value in the arguments. onCreateView builds the options,
 * finds the matching entry and preselects it, and the picker's listener records any change the
 * user makes. The confirm tap delivers either the user's pick or the picker's default position,
 * sending it to the listener set through setSelectListener, or posting it on the default EventBus
 * when no listener is set. It then closes the dialog.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.callback2.StringResultListener;
import cn.solvavan.app.widget.NumPickView;

import com.zalleria.library.dialog.BaseFragmentDialog;

import commonlibrary.event.EventBus;
import commonlibrary.response.DataLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class NumDialogFragment extends BaseFragmentDialog implements DataLoadCallback {
    @BindView(R.id.view_half)
    View viewHalf;
    @BindView(R.id.tv_park_comit)
    TextView tvParkComit;
    @BindView(R.id.lineview)
    View lineview;
    @BindView(R.id.pick_view)
    NumPickView pickView;
    private String initialData;
    private List<String> options;
    /**
     * Index of the passed value in options. It stays -1, and initialValue stays null, when the
     * value is empty or is not one of "1" to "5".
     */
    private int initialIndex = -1;
    private String initialValue;
    private String selectedValue;
    /**
     * Set once the picker reports a selection; until then the confirm tap falls back to the
     * picker's default position.
     */
    private boolean hasUserSelection;
    private StringResultListener selectListener;

    public static final NumDialogFragment newInstance(String selectCount) {
        NumDialogFragment fragment = new NumDialogFragment();
        Bundle bundle = new Bundle();
        // A String is Serializable, so onCreateView can read it back with getString under the same
        // "data" key.
        bundle.putSerializable("data", selectCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_num, null);
        ButterKnife.bind(this, rootView);
        initialData = getArguments().getString("data");
        options = new ArrayList<>();
        // Produces the five options "1" to "5".
        for (int i = 1; i < 6; i++) {
            options.add("" + i);
        }
        for (int i = 0; i < options.size(); i++) {
            String opt = options.get(i);
            // For example, initialData "3" matches at index 2, so "3" is passed to the picker as
            // the selection.
            if (isNotEmpty(initialData) && opt.equals(initialData)) {
                initialValue = opt;
                initialIndex = i;
                break;
            }
        }
        pickView.setOnSelectListener(new NumPickView.OnSelectListener() {
            @Override
            public void onSelect(String text, String data) {
                hasUserSelection = true;
                selectedValue = data;
            }
        });
        pickView.setData(options);
        pickView.setSelected(initialValue);


        return rootView;
    }

    public void setSelectListener(StringResultListener selectListener) {
        this.selectListener = selectListener;
    }

    @OnClick(R.id.tv_park_comit)
    public void comitSelectedContent(View v) {
        if (selectListener != null) {
            if (hasUserSelection) {
                if (selectedValue != null) {
                    selectListener.onStringResult(selectedValue);
                }
            } else {
                // With no user selection, the picker's oldDefaultPos is used as an index into
                // options, so it must lie between 0 and 4.
                int defaultPos = pickView.oldDefaultPos;
                String defaultValue = options.get(defaultPos);
                if (defaultValue != null) {
                    selectListener.onStringResult(defaultValue);
                }
            }
        }else {
            if (hasUserSelection) {
                if (selectedValue != null) {
                    EventBus.getDefault().post(selectedValue);
                }
            } else {
                int defaultPos = pickView.oldDefaultPos;
                String defaultValue = options.get(defaultPos);
                if (defaultValue != null) {
                    EventBus.getDefault().post(defaultValue);
                }
            }
        }
        // The dialog closes on confirm even when no value was delivered.
        dismiss();
    }

    @OnClick(R.id.view_half)
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void loadNetData(Object result, int layout) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
