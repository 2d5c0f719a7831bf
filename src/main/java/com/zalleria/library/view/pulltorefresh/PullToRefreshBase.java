/*
 * Lays the subclass's content out vertically above a footer loading row; addHeaderLayout places
 * the header row inside the content, and both rows start at height 0. onInterceptTouchEvent
 * watches a drag from its ACTION_DOWN. Once the drag passes the touch slop at the content's start
 * or end, it claims the gesture by setting pulling. onTouchEvent then grows that row, and on
 * release it either starts a refresh or folds the row. While refreshing is true, no new pull is
 * claimed until the caller calls onRefreshComplete.
 */
package com.zalleria.library.view.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A view whose content refreshes when pulled: down at its top to reload, up at its end to load
 * more (Mode.BOTH, the default, as the app's lists page by pulling up). A pull past the loading
 * row's height calls the listener, and onRefreshComplete folds the row away again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_DOWN_TO_REFRESH, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface ILoadingLayout {
        void setLastUpdatedLabel(CharSequence label);
    }

    /** A pull moves the loading row by half the finger's way. */
    private static final float FRICTION = 2f;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<T> listener;
    /**
     * Set by startRefresh and cleared only by onRefreshComplete; while it is true, every touch
     * goes to the content.
     */
    private boolean refreshing;
    /**
     * The row being dragged, or null when no pull is under way; chosen on a move and cleared on
     * release.
     */
    private LoadingLayout pulling;
    /**
     * Y of the last ACTION_DOWN; row heights are measured from it, so the slop distance counts
     * toward the pull.
     */
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
        footerLayout = new LoadingLayout(context, "上拉加载更多", "松开加载更多", "正在加载...");
        // Called from the base constructor before the subclass constructor body runs, so overrides
        // must not rely on the subclass's own fields.
        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 lets the content take all the height the footer leaves.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // After this, both rows have layout params, which LoadingLayout.setHeight needs before any
        // pull or reset.
        addHeaderLayout(refreshableView, headerLayout);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Puts the pull-down row at the top of the content, with height 0 until pulled.
     */
    protected abstract void addHeaderLayout(T view, View header);

    /** True when the content shows its first row, so a pull down starts. */
    protected abstract boolean isReadyForPullStart();

    /** True when the content shows its last row, so a pull up starts. */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        // Returns a new forwarder on each call; each one sets the label on both rows.
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                PullToRefreshBase.this.setLastUpdatedLabel(label);
            }
        };
    }

    public void setLastUpdatedLabel(CharSequence label) {
        headerLayout.setLastUpdatedLabel(label);
        footerLayout.setLastUpdatedLabel(label);
    }

    /**
     * Shows the pull-down row refreshing and calls the listener, as a pull down would.
     */
    public void setRefreshing() {
        // Works in any mode, even while a refresh is running, and calls the listener at once on
        // the calling thread.
        startRefresh(headerLayout);
    }

    public void onRefreshComplete() {
        // Both rows fold, whichever one refreshed.
        refreshing = false;
        headerLayout.reset();
        footerLayout.reset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every event with the content, so no pull can begin.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A positive dy is a drag down. The header is tried first, and the footer only in
                // Mode.BOTH, so PULL_DOWN_TO_REFRESH never loads more.
                if (dy > touchSlop && isReadyForPullStart()) {
                    pulling = headerLayout;
                } else if (dy < -touchSlop && mode == Mode.BOTH && isReadyForPullEnd()) {
                    pulling = footerLayout;
                }
                // Returning true takes the rest of the gesture from the content and sends it to
                // onTouchEvent.
                return pulling != null;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a claimed pull, this view does not consume touches.
        if (pulling == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // For example, a finger 150 px past downY makes the row 75 px high. A 60 dp row at
                // density 2 (120 px) is ready once the finger has moved 240 px.
                pulling.pullTo((int) (Math.abs(ev.getY() - downY) / FRICTION));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Readiness comes from the row height that the last move set.
                if (pulling.isReady()) {
                    startRefresh(pulling);
                } else {
                    pulling.reset();
                }
                pulling = null;
                break;
        }
        return true;
    }

    private void startRefresh(LoadingLayout layout) {
        refreshing = true;
        layout.showRefreshing();
        if (listener != null) {
            if (layout == headerLayout) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * The row shown while pulling: what letting go will do, and when the content last loaded.
     */
    private static class LoadingLayout extends LinearLayout {

        private final TextView labelView;
        private final TextView timeView;
        private final String pullLabel;
        private final String releaseLabel;
        private final String refreshingLabel;
        private final int refreshHeight;

        LoadingLayout(Context context, String pullLabel, String releaseLabel, String refreshingLabel) {
            super(context);
            this.pullLabel = pullLabel;
            this.releaseLabel = releaseLabel;
            this.refreshingLabel = refreshingLabel;
            // 60 dp in pixels, for example 180 at density 3.
            refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            labelView = new TextView(context);
            labelView.setText(pullLabel);
            timeView = new TextView(context);
            timeView.setTextSize(12);
            timeView.setVisibility(GONE);
            addView(labelView);
            addView(timeView);
        }

        void setLastUpdatedLabel(CharSequence label) {
            timeView.setText(label);
            // TextUtils.isEmpty treats null as empty, so a null or empty label hides the time
            // line.
            timeView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
        }

        boolean isReady() {
            // Reads the height that setHeight last set rather than the measured height, so the
            // value is current before the next layout.
            return getLayoutParams().height >= refreshHeight;
        }

        void pullTo(int height) {
            setHeight(height);
            labelView.setText(isReady() ? releaseLabel : pullLabel);
        }

        void showRefreshing() {
            setHeight(refreshHeight);
            labelView.setText(refreshingLabel);
        }

        void reset() {
            setHeight(0);
            labelView.setText(pullLabel);
        }

        private void setHeight(int height) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = height;
            setLayoutParams(params);
        }
    }
}
