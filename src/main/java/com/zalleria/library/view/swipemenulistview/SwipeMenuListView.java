/*
 * Wraps the given adapter so that each row view is a MenuRow, which holds the adapter's view with
 * the menu buttons laid out past its right edge; a swipe scrolls the MenuRow horizontally. Every
 * ACTION_DOWN runs startTouch, which picks the row under the finger and closes any other open row.
 * A move that is mainly horizontal and past the touch slop starts a swipe, and the row follows the
 * finger until release, when it snaps fully open or shut. Only one row is tracked as open. Each
 * row's menu comes from the SwipeMenuCreator when that row view is first built.
 */
package com.zalleria.library.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list whose rows open a menu when swiped left; a tap on a menu button calls the menu listener,
 * and the row closes unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    /**
     * The MenuRow under the last ACTION_DOWN, or null over a header, a footer or empty space.
     */
    private MenuRow touchedRow;
    /**
     * The row left open by the last swipe; the next touch on any other row closes it.
     */
    private MenuRow openRow;
    /**
     * True from the start of a horizontal swipe until its release; while true, moves scroll the
     * row instead of the list.
     */
    private boolean swiping;
    private float downX;
    private float downY;
    /**
     * The touched row's scroll at ACTION_DOWN, so a swipe on an open row continues from its open
     * position.
     */
    private int downScroll;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter passes through unwrapped; otherwise every row the list shows comes from
        // MenuAdapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The same ACTION_DOWN may reach startTouch here and again in onTouchEvent; the
                // second call finds the same row and the same scroll.
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalSwipe(ev)) {
                    // Returning true takes the gesture from the row's own views, so later moves
                    // arrive in onTouchEvent with swiping already set.
                    startSwipe();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && isHorizontalSwipe(ev)) {
                    startSwipe();
                    // the list drops the press that it began, so no row click follows
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // Dragging left makes dx negative and the scroll larger. For example,
                    // downScroll 0 and a finger 80 px to the left give scrollMenu(80).
                    touchedRow.scrollMenu(downScroll - (int) (ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Snaps open past half the menu width. With a 200 px menu, a scroll of 120
                    // opens to 200 and a scroll of 100 closes to 0.
                    if (touchedRow.getScrollX() > touchedRow.menuWidth() / 2) {
                        touchedRow.scrollMenu(touchedRow.menuWidth());
                        openRow = touchedRow;
                    } else {
                        touchedRow.scrollMenu(0);
                    }
                    // The release is consumed, so the list does not also treat it as a click or a
                    // fling.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Notes the row under the finger; a row left open elsewhere closes.
     */
    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        // pointToPosition gives an adapter position, and subtracting the first visible position
        // turns it into a child index; an index with no child yields null.
        View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
        touchedRow = row instanceof MenuRow ? (MenuRow) row : null;
        if (openRow != null && openRow != touchedRow) {
            openRow.scrollMenu(0);
            openRow = null;
        }
        downScroll = touchedRow == null ? 0 : touchedRow.getScrollX();
    }

    private void startSwipe() {
        swiping = true;
        // Keeps the parent, such as a pull-to-refresh container, from taking the gesture as a
        // vertical pull.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // Needs a swipeable row and a mostly sideways move. For example, dx 30 with dy 10
        // qualifies when the slop is under 30.
        return touchedRow != null && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    /**
     * A row: the adapter's view, and right of it, out of sight until swiped, the menu buttons.
     */
    private class MenuRow extends ViewGroup {

        private final SwipeMenu menu = new SwipeMenu();
        private final LinearLayout menuView;
        private View content;
        private int position;

        MenuRow(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            // The menu is filled once per row object, so a creator set later affects only rows
            // built after that.
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(context);
                button.setText(item.title);
                button.setTextSize(item.titleSize);
                button.setTextColor(item.titleColor);
                button.setBackground(item.background);
                button.setGravity(Gravity.CENTER);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads position when the click happens, so a recycled row reports the row
                        // it now shows. A listener that returns true keeps the menu open.
                        if (menuItemClickListener == null
                                || !menuItemClickListener.onMenuItemClick(position, menu, index)) {
                            scrollMenu(0);
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
        }

        void setContent(View view, int position) {
            this.position = position;
            // When the inner adapter returns the same recycled view, it stays in place and is not
            // added again.
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                // Index 0 keeps the content beneath the menu in drawing order.
                addView(view, 0);
            }
            // A recycled row always starts closed, whatever its earlier scroll.
            scrollTo(0, 0);
        }

        int menuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.items) {
                width += item.width;
            }
            return width;
        }

        void scrollMenu(int x) {
            // Clamped to 0 through menuWidth, so the row never scrolls right of its start or past
            // the last button.
            scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            int height = content.getMeasuredHeight();
            // Every button stretches to the content's height.
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, content.getMeasuredHeight());
            // The menu starts at the row's right edge, at 720 to 920 for a 720 px row with a 200
            // px menu; only scrolling brings it into view.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }

    /**
     * Hands the list the given adapter's rows, each put in a row with a menu.
     */
    private class MenuAdapter implements ListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The list offers a convertView only of the same view type, which is forwarded from
            // the inner adapter, so row.content is a matching convertView for it.
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(getContext());
            row.setContent(adapter.getView(position, row.content, parent), position);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // Forwarding the inner adapter's types lets the list recycle rows separately for each
            // type.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
