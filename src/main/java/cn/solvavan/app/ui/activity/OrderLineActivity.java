/*
 * Hosts the order detail fragment beneath a sliding-up panel and coordinates touches on the
 * fragment's scroll view with the panel's state. onCreate reads orderId, registers the panel
 * listener and then adds or restores the fragment, handing it this activity as its
 * ScrollViewListener. Once onScroll supplies a ScrollView, that view's touch listener returns
 * touchAllowed. The panel listener sets touchAllowed to false only in the EXPANDED state, so the
 * scroll view handles its own scrolling only while the panel is fully open.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.callback2.ScrollViewListener;

import com.zalleria.library.view.slidepanel.SlidingUpPanelLayout;

import commonlibrary.volley.VolleyLog;

public class OrderLineActivity extends BaseActivity implements ScrollViewListener {
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout panelLayout;

    /**
     * Carried across recreation by onSaveInstanceState under the key "OrderDetailFragment", which
     * showOrderDetail reads back.
     */
    private OrderDetailFragment detailFragment;
    private String orderId;

    private ScrollView scrollView;
    /**
     * Return value of the scroll view's touch listener: true consumes each touch so the ScrollView
     * does not scroll, and false lets it scroll. It starts as true until the panel reports
     * EXPANDED.
     */
    private boolean touchAllowed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_line);
        ButterKnife.bind(this);
        setToolBarVisible(View.GONE);
        orderId = getIntent().getStringExtra("orderId");
        initPanelListener();
        showOrderDetail(savedInstanceState);
    }

    /**
     * 添加订单详情Fragment，重建时从保存的状态中恢复
     */
    private void showOrderDetail(Bundle savedInstanceState) {
        // On a fresh start a new fragment is built for orderId; after recreation, the instance
        // saved under the same key is fetched back from the fragment manager instead.
        if (savedInstanceState == null) {
            detailFragment = OrderDetailFragment.getInstanceFragment(this, orderId);
        } else {
            detailFragment = (OrderDetailFragment) getSupportFragmentManager().getFragment(savedInstanceState, "OrderDetailFragment");
        }

        detailFragment.setScrollViewInstance(this);
        // A restored fragment is already attached, so it is added only when missing, because
        // adding an attached fragment again throws.
        if (!detailFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content_map, detailFragment, "OrderDetailFragment")
                    .commit();
        }
        // A separate transaction then shows the fragment; commitAllowingStateLoss lets this run
        // even after state has been saved, at the cost of losing the show if the activity is
        // recreated.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.show(detailFragment);
        ft.commitAllowingStateLoss();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only an attached fragment can be put into the bundle, because putFragment throws for one
        // that is not added.
        if (detailFragment.isAdded()){
            getSupportFragmentManager().putFragment(outState, "OrderDetailFragment", detailFragment);
        }
    }

    @Override
    public void onScroll(ScrollView scrollView) {
        this.scrollView = scrollView;
        this.scrollView.setOnTouchListener(new View.OnTouchListener() {
            private float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the panel is EXPANDED, down and move events log the start position, scroll
                // offset, view height, content height and drag distance; these values affect
                // nothing else.
                if (panelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startY = event.getY();
                            Log.e("onTouch", "------startY------" + startY);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int scrollY = v.getScrollY();
                            int height = v.getHeight();
                            int scrollViewMeasuredHeight = OrderLineActivity.this.scrollView.getChildAt(0).getMeasuredHeight();
                            float moveY = event.getY() - startY;
                            Log.e("onTouch", "------scrollY------" + scrollY);
                            Log.e("onTouch", "------height------" + height);
                            Log.e("onTouch", "------scrollViewMeasuredHeight------" + scrollViewMeasuredHeight);
                            Log.e("onTouch", "------moveY------" + moveY);
                            break;
                    }
                }
                // Returning true skips the ScrollView's own touch handling, and returning false
                // lets it run.
                return touchAllowed;
            }
        });
    }

    private void initPanelListener() {
        panelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // ANCHORED, COLLAPSED and DRAGGING all scroll the content back to the top and
                // block scroll-view touches, so the panel's drag takes the gesture; scrollView is
                // null until onScroll has been called.
                if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    if (null != scrollView) {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                    VolleyLog.d("onPanelStateChanged", "ANCHORED<<<<<<<<<<<<");
                    touchAllowed = true;
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    Log.e("onPanelStateChanged", "COLLAPSED<<<<<<<<<<<<");
                    if (null != scrollView) {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                    touchAllowed = true;
                } else if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    if (null != scrollView) {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                    VolleyLog.d("onPanelStateChanged", "DRAGGING<<<<<<<<<<<<");
                    touchAllowed = true;
                } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    touchAllowed = false;
                    VolleyLog.d("onPanelStateChanged", "EXPANDED<<<<<<<<<<<<");
                }
            }
        });

    }
}
