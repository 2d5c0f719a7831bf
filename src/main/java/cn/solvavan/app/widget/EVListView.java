/*
 * Makes a ListView measure itself with a very large AT_MOST height, so it takes the height of all
 * its rows instead of a bounded, scrolling height.
 */
package cn.solvavan.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 测量时展开全部内容高度的ListView
 */
public class EVListView extends ListView{
    public EVListView(Context context) {
        super(context);
    }

    public EVListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EVListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the size inside the 30 bits MeasureSpec leaves for size; the top two
        // bits hold the mode.
        int expandHeight = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandHeight);
    }
}
