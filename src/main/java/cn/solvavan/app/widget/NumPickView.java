package cn.solvavan.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Wheel picker over a list of strings. oldDefaultPos is the index of the item set by setSelected
 * (0 until then); each turn of the wheel reports the item now in the middle to the listener.
 */
public class NumPickView extends NumberPicker {

    public int oldDefaultPos;
    private List<String> data;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(String text, String value);
    }

    public NumPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect(data.get(newVal), data.get(newVal));
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setData(List<String> data) {
        this.data = data;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(data.size() - 1);
        setDisplayedValues(data.toArray(new String[data.size()]));
        setValue(oldDefaultPos);
    }

    public void setSelected(String value) {
        int index = data.indexOf(value);
        if (index >= 0) {
            oldDefaultPos = index;
            setValue(index);
        }
    }
}
