/*
 * A frame holding one gray text label with a fixed message, built in the constructor. WRAP_CONTENT
 * with Gravity.CENTER keeps the label in the middle whatever size the frame takes.
 */
package com.zalleria.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shown in place of a list that has nothing to show.
 */
public class NoDataView extends FrameLayout {

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView text = new TextView(context);
        text.setText("暂无数据");
        text.setTextColor(0xFF999999);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
