/*
 * Draws a vertical wheel of city names: the entry at selectedIndex sits in the middle, and the
 * others are drawn above and below it, shrinking and fading with distance. Dragging changes
 * offset. Once offset passes half a row spacing (2.8 × minTextSize), the list is rotated by one
 * element and offset wraps, so selectedIndex stays put while the list moves under it. On release,
 * a Timer task posts a message every 10 ms. The handler moves offset 2 px toward zero on its
 * looper thread, and when offset reaches zero it reports the centred city to OnSelectListener.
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

import cn.solvavan.app.bean.CityBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CityPickerView extends View {
    private OnSelectListener onSelectListener;
    private Timer timer;
    /**
     * setData stores the caller's list by reference. moveFirstToLast and moveLastToFirst reorder
     * that same list in place, so its order changes as the user scrolls or calls setSelected.
     */
    private List<CityBean.DataEntity.ListEntity> cityList;

    private Paint paint;
    private int viewWidth;
    /**
     * Marks the centre slot. setData sets it to size / 2, for example 3 for seven cities.
     * setSelected rotates the list so it ends back at size / 2, and dragging never changes it.
     */
    public int selectedIndex;
    private ScrollTask scrollTask;

    private float lastTouchY;    //上一次触摸的位置Y
    /**
     * These defaults are replaced in onMeasure: the maximum becomes a quarter of the view height
     * and the minimum half of that.
     */
    private float maxTextSize = 80;
    private float minTextSize = 40;
    private float maxAlpha = 255;          //最大不透明度
    private float minAlpha = 120;           //最小不透明度
    private int viewHeight;
    private int textColor = 0x333333;  //字体颜色
    /**
     * Pixel displacement of the centre row from the view's vertical middle; positive values move
     * content down. onTouchMove wraps it to stay within about ±1.4 × minTextSize.
     */
    private float offset = 0;              //跟滑动有关系 用来要显示的数据在 控件中间

    private boolean measured = false;                //是否已经测量过

    public CityPickerView(Context context) {
        super(context);
        init();
    }

    public CityPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the view, so
     * handleMessage runs there rather than on the Timer thread. Tracing offset 7: it becomes 5,
     * then 3, then 1; 1 is under 2, so it snaps to 0 and the selection is reported.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(CityPickerView.this.offset) < 2.0F) {
                CityPickerView.this.offset = 0.0F;
                // The null check makes notifySelected fire once per settle. Messages already
                // queued before the cancel find scrollTask null and only redraw.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                // offset / |offset| is the sign, so this moves offset 2 px closer to zero from
                // either side.
                offset -= offset / Math.abs(offset) * 2.0F;
            }
            invalidate();
        }
    };
    /**
     * Runs on the Timer's own thread and only posts an empty message, leaving the state changes to
     * the handler.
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
        void onSelect(String text, CityBean.DataEntity.ListEntity city);
    }
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
    /**
     * Called when a settle finishes, so it reports the name and entity that ended up in the centre
     * slot.
     */
    private void notifySelected() {
        if (onSelectListener != null) {
            String text = cityList.get(selectedIndex).getCityName();
            CityBean.DataEntity.ListEntity listEntity = cityList.get(selectedIndex);
            onSelectListener.onSelect(text, listEntity);
        }
    }

    public void setData(List<CityBean.DataEntity.ListEntity> data) {
        cityList = data;
        // Integer division picks the middle: 5 items give 2 and 4 items give 2. An empty list
        // gives 0, and onDraw then draws nothing.
        selectedIndex = data.size() / 2;
        invalidate();
    }

    public void setSelected(int index) {
        selectedIndex = index;
        // The distance from the requested index to the centre slot decides the direction and
        // number of rotations. For [a,b,c,d,e] with index 4, position is 2 − 4 = −2, so two
        // moveFirstToLast calls give [c,d,e,a,b], and e sits at index 2. No selection callback
        // fires here.
        int position = cityList.size() / 2 - selectedIndex;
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
     * Picks the first item whose name matches; TextUtils.equals also treats two nulls as equal. If
     * nothing matches, the list and selection stay as they are.
     */
    public void setSelected(String city) {
        for(int i = 0; i < cityList.size();i++){
            if(TextUtils.equals(cityList.get(i).getCityName(), city)){
                setSelected(i);
                break;
            }
        }
    }
    /**
     * 把列表的第一个显示的数据放置到最后面
     */
    private void moveFirstToLast() {
        CityBean.DataEntity.ListEntity first = cityList.get(0);
        cityList.remove(0);
        cityList.add(first);
    }

    /**
     * Brings the last item to the front, which shifts the item that was just above the centre into
     * the centre slot; dragging down uses this.
     */
    private void moveLastToFirst() {
        CityBean.DataEntity.ListEntity last = cityList.get(cityList.size() - 1);
        cityList.remove(cityList.size() - 1);
        cityList.add(0, last);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Sizes follow the view height. A 400 px view gets 100 max and 50 min, so rows are 2.8 ×
        // 50 = 140 px apart.
        maxTextSize = viewHeight / 4.0f;
        minTextSize = maxTextSize / 2f;
        // onDraw checks this flag, because sizes and dimensions are not set until the first
        // measure.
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
        cityList = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);   //抗锯齿
        paint.setStyle(Paint.Style.FILL);
        // Centre alignment makes the x given to drawText the horizontal middle of the text.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(measured && !cityList.isEmpty())
        drawSelected(canvas);
    }

    /**
     * 中间被选中的
     * @param canvas
     */
    private void drawSelected(Canvas canvas) {
        // The centre row is scaled by offset alone: at offset 0 the scale is 1, giving maxTextSize
        // and alpha 255.
        float scale = getScale(viewHeight / 4.0f, offset);
        float size = minTextSize + (maxTextSize - minTextSize) * scale;
        paint.setTextSize(size);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
        float x = (float) (this.viewWidth / 2.0);
        float y = (float) (this.viewHeight / 2.0 + this.offset);
        Paint.FontMetricsInt fmi = this.paint.getFontMetricsInt();
        // FontMetrics top is negative and bottom positive, so subtracting their average puts the
        // middle of the glyphs on y.
        float baseline = (float)(y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        // Called only with a non-empty list, because get(selectedIndex) runs on every draw.
        String selectedCityName = cityList.get(selectedIndex).getCityName();
        if(!TextUtils.isEmpty(selectedCityName)){
            canvas.drawText(selectedCityName, x, baseline, paint);
        }else{
            canvas.drawText("", x, baseline, paint);
        }
        int position;
        // Walks every index above the centre (flag −1) and below it (flag 1), not only those that
        // fit in the view.
        for(position = 1; selectedIndex - position >= 0; position++){
            drawItem(canvas, position, -1);
        }
        for(position = 1; selectedIndex + position < cityList.size(); position++){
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
        // d is the row's distance from the centre: the row spacing times position, shifted by
        // offset in the row's direction. With min 50, position 1, flag 1 and offset 20, d = 140 +
        // 20 = 160, so y = mid + 160. The same row above (flag −1) gets d = 120 and y = mid − 120.
        float d = 2.8f * minTextSize * position + flag * this.offset;
        float scale = getScale(this.viewHeight / 4.0f, d);
        float size = minTextSize + (maxTextSize - minTextSize) * scale;
        paint.setTextSize(size);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
        float y = (float)(d * flag + this.viewHeight / 2.0);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float)(y - (fmi.top / 2.0 + fmi.bottom / 2.0));

        // The index stays in range because the drawSelected loops bound position on each side.
        String itemCityName = cityList.get(selectedIndex + flag * position).getCityName();
        if(!TextUtils.isEmpty(itemCityName)){
            canvas.drawText(itemCityName, (float) (viewWidth / 2.0), baseline, paint);
        }else{
            canvas.drawText("", (float) (viewWidth / 2.0), baseline, paint);
        }
    }

    private float getScale(float height, float distance) {
        // Scale is 1 - (distance/h)^2, floored at 0. With h = 100, an item 140 px away gets 0 and
        // is drawn at minTextSize and minAlpha.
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
        // Returning true claims the whole gesture, so MOVE and UP events keep arriving here.
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        // A new touch stops a running settle without reporting a selection, and dragging continues
        // from the current offset.
        if(scrollTask != null){
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void onTouchMove(MotionEvent event) {
        // With min 50 the threshold is 70. At offset 75 the list rotates and offset becomes 75 −
        // 140 = −65: the new centre item is drawn where it already was, so the content does not
        // jump.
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
        // A release with no net offset needs no animation, so no timer task starts and no
        // selection is reported.
        if (Math.abs(offset) < 0.0001) {
            offset = 0.0F;
        } else {
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
            // Only one task runs at a time. It starts at once and repeats every 10 ms until the
            // handler cancels it.
            scrollTask = new ScrollTask(handler);
            timer.schedule(scrollTask, 0L, 10L);
        }
    }
}
