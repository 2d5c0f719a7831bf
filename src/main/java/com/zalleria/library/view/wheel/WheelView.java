/*
 * Draws a column of numbers centred on the current value and turns it by vertical drags.
 * onTouchEvent adds the finger's travel to offset and turns each half row of travel into one
 * setValue step. onDraw paints the rows shifted by whatever offset is left, so the wheel follows
 * the finger between steps. setValue clamps into [min, max], calls the listener only on a real
 * change and redraws, and setRange re-clamps through it. Because min and max both start at 0, the
 * value stays 0 until setRange is called.
 */
package com.zalleria.library.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * A wheel of numbers from min to max: dragged up or down it turns, and the number in its middle
 * is the value picked. Each change of the value is reported to the listener.
 */
public class WheelView extends View {

    /**
     * Called from setValue, so it fires for drags, for direct setValue calls and for the clamping
     * that setRange does.
     */
    public interface OnValueChangedListener {
        void onValueChanged(WheelView wheel, int oldValue, int newValue);
    }

    /**
     * This is the number of rows the measured height holds. onDraw also paints one extra row above
     * and below, so rows sliding in during a drag are already drawn.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rows are 2.2 times the text size; at 18sp on a density-2 screen the text is 36px, so rows
     * are 79px.
     */
    private final int itemHeight;
    private int min;
    private int max;
    private int value;
    private String label = "";
    /**
     * The rows' pixel shift from rest during a drag, kept within about half a row and reset to 0
     * on release.
     */
    private float offset;
    /**
     * Each move event adds only the travel since the previous event.
     */
    private float lastY;
    private OnValueChangedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (paint.getTextSize() * 2.2f);
    }

    /**
     * The numbers the wheel shows; the value moves into the range if it is outside.
     */
    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        setValue(value);
    }

    /** Text shown after each number, e.g. "年". */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int newValue) {
        // With min 1 and max 12, setValue(15) gives 12 and setValue(-3) gives 1.
        newValue = Math.max(min, Math.min(max, newValue));
        if (newValue != value) {
            int oldValue = value;
            value = newValue;
            if (listener != null) {
                listener.onValueChanged(this, oldValue, newValue);
            }
        }
        // Redraws even when the value is unchanged, so a new offset or range still shows.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits four digits plus the label.
        int width = (int) paint.measureText("0000" + label) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        float x = getWidth() / 2f;
        // Ascent is negative and descent positive, so subtracting their mean puts each glyph's
        // centre on y.
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        // i runs from -3 to 3: the five visible rows plus one extra at each edge.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int number = value + i;
            if (number < min || number > max) {
                continue;
            }
            float y = middle + offset + i * itemHeight;
            // This fraction is 0 at the centre and 1 at three rows away. With rows 79px and offset
            // 0, the row at i=1 gets 79/237 = 0.33, which gives alpha 170.
            float distance = Math.min(1f, Math.abs(y - middle) / (itemHeight * (VISIBLE_ITEMS / 2 + 1)));
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // setColor resets alpha, so setAlpha has to follow it.
            paint.setAlpha((int) (255 * (1 - distance)));
            canvas.drawText(String.format(Locale.CHINA, "%02d", number) + label, x, y - textOffset, paint);
        }
        // The opaque colour also clears the alpha left by the last row drawn.
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, middle - itemHeight / 2f, getWidth(), middle - itemHeight / 2f, paint);
        canvas.drawLine(0, middle + itemHeight / 2f, getWidth(), middle + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging down makes offset positive and shows lower numbers. With 79px rows, a
                // 50px drag down is over 39.5, so the value drops by one and offset becomes -29.
                offset += event.getY() - lastY;
                lastY = event.getY();
                // a drag of half a row turns the wheel by one number; it stops at either end
                while (offset > itemHeight / 2f && value > min) {
                    offset -= itemHeight;
                    setValue(value - 1);
                }
                while (offset < -itemHeight / 2f && value < max) {
                    offset += itemHeight;
                    setValue(value + 1);
                }
                // At an end, travel past it is dropped so the wheel doesn't slide beyond min or
                // max.
                if ((value == min && offset > 0) || (value == max && offset < 0)) {
                    offset = 0;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the rows snap to centre with no animation; the value stays as it is.
                offset = 0;
                invalidate();
                break;
        }
        // Consuming ACTION_DOWN is what makes the view receive the move events that follow.
        return true;
    }
}
