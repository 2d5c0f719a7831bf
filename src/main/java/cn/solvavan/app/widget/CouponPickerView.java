/*
 * Draws a vertical wheel of coupon money strings: the entry at selectedIndex is centred, and its
 * neighbours shrink and fade with distance. A drag shifts offset. Crossing half a row spacing (2.8
 * × minTextSize) rotates couponList by one element and wraps offset, so selectedIndex never moves.
 * After release, a Timer task posts to handler every 10 ms. The handler eases offset toward zero
 * in 2 px steps, and once it is zero it passes the centred coupon's money text and entity to
 * OnSelectListener.
 */
package cn.solvavan.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.solvavan.app.bean.CouponListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CouponPickerView extends View {
    private OnSelectListener onSelectListener;
    private Timer timer;
    /**
     * This is the caller's list from setData, not a copy; scrolling and setSelected reorder it in
     * place through the two move methods.
     */
    private List<CouponListBean.DataEntity.ListEntity> couponList;

    private Paint paint;
    private int viewWidth;
    /**
     * Centre slot index, set to size / 2 by setData (for example 3 for seven coupons) and restored
     * to that value by setSelected's rotations. Dragging leaves it unchanged.
     */
    public int selectedIndex;
    private ScrollTask scrollTask;

    private float lastTouchY;    //上一次触摸的位置Y
    /**
     * These start values only last until onMeasure derives both sizes from the view height.
     */
    private float maxTextSize = 80;
    private float minTextSize = 40;
    private float maxAlpha = 255;          //最大不透明度
    private float minAlpha = 120;           //最小不透明度
    private int viewHeight;
    private int textColor = 0x333333;  //字体颜色
    /**
     * Pixel shift of the centre row from the view's middle, where positive means downward.
     * onTouchMove keeps it within about ±1.4 × minTextSize by wrapping.
     */
    private float offset = 0;              //跟滑动有关系 用来要显示的数据在 控件中间

    private boolean measured = false;                //是否已经测量过

    public CouponPickerView(Context context) {
        super(context);
        init();
    }

    public CouponPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Created with no Looper argument, so messages are handled on the looper of the thread that
     * built the view, not on the Timer thread. From offset −5: −3, then −1, which is under 2 in
     * magnitude, so it becomes 0 and the selection is reported.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(CouponPickerView.this.offset) < 2.0F) {
                CouponPickerView.this.offset = 0.0F;
                // Because scrollTask is cleared here, messages still queued after the cancel only
                // redraw, and the listener hears about each settle once.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                // Dividing offset by its absolute value gives ±1, so the step always points toward
                // zero.
                offset -= offset / Math.abs(offset) * 2.0F;
            }
            invalidate();
        }
    };
    /**
     * Its run method executes on the Timer thread and only posts a message; all state changes
     * happen in the handler.
     */
    class ScrollTask extends TimerTask {
        Handler handler;
        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    public interface OnSelectListener {
        void onSelect(String text, CouponListBean.DataEntity.ListEntity listEntity);
    }
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
    /**
     * The money string of the centred entry is sent as the text, together with the entity itself.
     */
    private void notifySelected() {
        if (onSelectListener != null) {
            String text = couponList.get(selectedIndex).getMoney();
            CouponListBean.DataEntity.ListEntity listEntity = couponList.get(selectedIndex);
            onSelectListener.onSelect(text, listEntity);
        }
    }

    public void setData(List<CouponListBean.DataEntity.ListEntity> data) {
        couponList = data;
        // Integer division: 6 coupons give 3 and 3 coupons give 1. With no coupons it is 0, and
        // onDraw skips drawing.
        selectedIndex = data.size() / 2;
        invalidate();
    }

    public void setSelected(int index) {
        selectedIndex = index;
        // The difference between the centre slot and the requested index sets the number and
        // direction of rotations. For 5 items with index 0, position is 2, so two moveLastToFirst
        // calls move the first coupon to index 2. The listener is not called.
        int position = couponList.size() / 2 - selectedIndex;
        if (position < 0) {
            for (int i = 0; i < -position; i++) {
                moveFirstToLast();
                selectedIndex--;
            }
        } else if (position > 0) {
            for (int i = 0; i < position; i++) {
                moveLastToFirst();
                selectedIndex++;
            }
        }
        invalidate();
    }

    /**
     * Matches on getMoney with TextUtils.equals and selects the first hit. If several coupons
     * share the same amount, later ones are never chosen by this call.
     */
    public void setSelected(String money) {
        for(int i = 0; i < couponList.size();i++){
            if(TextUtils.equals(couponList.get(i).getMoney(), money)){
                setSelected(i);
                break;
            }
        }
    }
    /**
     * 把列表的第一个显示的数据放置到最后面
     */
    private void moveFirstToLast() {
        CouponListBean.DataEntity.ListEntity first = couponList.get(0);
        couponList.remove(0);
        couponList.add(first);
    }

    /**
     * Moving the last item to the front shifts the item just above the centre into the centre
     * slot, which is what a downward drag needs.
     */
    private void moveLastToFirst() {
        CouponListBean.DataEntity.ListEntity last = couponList.get(couponList.size() - 1);
        couponList.remove(couponList.size() - 1);
        couponList.add(0, last);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // With a 300 px tall view, max is 75 and min 37.5, so rows are spaced 2.8 × 37.5 = 105 px
        // apart.
        maxTextSize = viewHeight / 4.0f;
        minTextSize = maxTextSize / 2f;
        // onDraw waits for this flag, since the dimensions and text sizes are meaningless before
        // the first measure.
        measured = true;
        invalidate();
    }

    /**
     * The timer runs while the view is attached; a detached view cancels it, so its thread ends.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        timer = new Timer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
    }

    private void init() {
        couponList = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);   //抗锯齿
        paint.setStyle(Paint.Style.FILL);
        // Align.CENTER lets each drawText call pass the view's horizontal middle as x.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(measured && !couponList.isEmpty())
        drawSelected(canvas);
    }

    /**
     * 中间被选中的
     * @param canvas
     */
    private void drawSelected(Canvas canvas) {
        // The centre row's scale depends only on offset, so a settled wheel draws it at full size
        // and alpha 255.
        float scale = getScale(viewHeight / 4.0f, offset);
        float size = minTextSize + (maxTextSize - minTextSize) * scale;
        paint.setTextSize(size);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
        float x = (float) (this.viewWidth / 2.0);
        float y = (float) (this.viewHeight / 2.0 + this.offset);
        Paint.FontMetricsInt fmi = this.paint.getFontMetricsInt();
        // top is negative and bottom positive, so subtracting half their sum centres the glyphs
        // vertically on y.
        float baseline = (float)(y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        // onDraw calls this only with a non-empty list, as every draw reads
        // couponList.get(selectedIndex).
        String selectedMoney = couponList.get(selectedIndex).getMoney();
        if(!TextUtils.isEmpty(selectedMoney)){
            canvas.drawText(selectedMoney, x, baseline, paint);
        }else{
            canvas.drawText("", x, baseline, paint);
        }
        int position;
        // Each index above the centre is drawn with flag −1 and each one below with flag 1,
        // covering the whole list.
        for(position = 1; selectedIndex - position >= 0; position++){
            drawItem(canvas, position, -1);
        }
        for(position = 1; selectedIndex + position < couponList.size(); position++){
            drawItem(canvas, position, 1);
        }
    }

    /**
     * 绘制要显示的对象
     * @param canvas
     * @param position  是第几个需要绘制的index
     * @param flag 1:下边 -1：上边
     */
    private void drawItem(Canvas canvas, int position, int flag) {
        // Distance from the centre row: spacing × position, plus offset signed by direction. With
        // min 37.5, position 2, flag −1 and offset 10, d = 210 − 10 = 200 and y = mid − 200.
        float d = 2.8f * minTextSize * position + flag * this.offset;
        float scale = getScale(this.viewHeight / 4.0f, d);
        float size = minTextSize + (maxTextSize - minTextSize) * scale;
        paint.setTextSize(size);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
        float y = (float)(d * flag + this.viewHeight / 2.0);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float)(y - (fmi.top / 2.0 + fmi.bottom / 2.0));

        // The drawSelected loops keep selectedIndex ± position inside the list bounds.
        String itemMoney = couponList.get(selectedIndex + flag * position).getMoney();
        if(!TextUtils.isEmpty(itemMoney)){
            canvas.drawText(itemMoney, (float) (viewWidth / 2.0), baseline, paint);
        }else{
            canvas.drawText("", (float) (viewWidth / 2.0), baseline, paint);
        }
    }

    private float getScale(float height, float distance) {
        // 1 - (distance/h)^2, clamped to 0. With h = 100 and distance = 140 the scale is 0, so
        // neighbours are drawn at the minimum size and alpha.
        float scale = (float) (1.0D - Math.pow(distance / height, 2.0D));
        if (scale < 0.0F) {
            scale = 0.0F;
        }
        return scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                 onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        // Consuming every event keeps the following MOVE and UP events coming to this view.
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        // Touching during a settle cancels it without a callback, so the user resumes from the
        // current offset.
        if(scrollTask != null){
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void onTouchMove(MotionEvent event) {
        // With min 37.5 the threshold is 52.5. If offset reaches −60, the first item moves to the
        // end and offset becomes −60 + 105 = 45, keeping the drawn content in place.
        offset += (event.getY() - lastTouchY);
        if(offset > 2.8F * minTextSize / 2.0F)
        {
            moveLastToFirst();
            offset -= 2.8F * minTextSize;
        }
        else if(offset < -2.8F * minTextSize / 2.0F)
        {
            moveFirstToLast();
            offset += 2.8F * minTextSize;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        // No net movement means no settle: no task is scheduled and the listener is not called.
        if (Math.abs(offset) < 0.0001) {
            offset = 0.0F;
        } else {
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
            // Any earlier task is cancelled first, so one task at a time posts messages, every 10
            // ms with no initial delay.
            scrollTask = new ScrollTask(handler);
            timer.schedule(scrollTask, 0L, 10L);
        }
    }
}
