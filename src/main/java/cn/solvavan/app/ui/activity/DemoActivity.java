/*
 * Sliding-panel demo screen that shares touch handling between a sliding-up panel and a ScrollView
 * inside a map fragment. onCreate anchors the panel at 0.7, collapses it, and adds
 * TimeHomeRentalDialogFragment to fl_content_map with this activity as its scroll helper. When the
 * fragment passes its ScrollView to onScroll, the activity installs a touch listener and a panel
 * listener. Both listeners use allowScroll, and its value decides whether the listener consumes
 * each touch.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.callback2.ScrollViewListener;
import cn.solvavan.app.fragment.TimeHomeRentalDialogFragment;

import com.zalleria.library.view.slidepanel.SlidingUpPanelLayout;

public class DemoActivity extends FragmentActivity implements ScrollViewListener {
    /**
     * Returned by the ScrollView's touch listener. True consumes the event, so the ScrollView's
     * own onTouchEvent is skipped; false lets the ScrollView scroll. The panel listener sets it on
     * state changes, and drags at the top of the ScrollView set it while the panel is expanded.
     */
    public boolean allowScroll;
    String logTag;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;
    @BindView(R.id.fl_content_map)
    FrameLayout flContentMap;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    /**
     * Set only in onScroll. The panel listener calls fullScroll on it, so it has to be set before
     * any panel state change reaches that listener.
     */
    private ScrollView scrollView;
    @BindView(R.id.recyclerview_title)
    RecyclerView recyclerviewTitle;
    @BindView(R.id.btn_show_location)
    ImageButton btnShowLocation;
    @BindView(R.id.tv_rental_car)
    TextView tvRentalCar;
    @BindView(R.id.iv_close_map)
    ImageView ivCloseMap;
    @BindView(R.id.dragview)
    LinearLayout dragview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo);
        ButterKnife.bind(this);
        // Lets the panel stop at 0.7 of its slide range, between collapsed and expanded.
        slidingLayout.setAnchorPoint(0.7f);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        showMapFragment();

    }

    private void showMapFragment() {
        TimeHomeRentalDialogFragment fragment = new TimeHomeRentalDialogFragment();
        // Passing this makes the fragment call back onScroll with its ScrollView.
        fragment.setScrollHelper(this);
        fragment.showFragment(this, fragment, R.id.fl_content_map);
    }

    @Override
    public void onScroll(ScrollView scrollView) {
        this.scrollView = scrollView;
        // 面板展开时，根据 ScrollView 的滚动位置决定是否拦截触摸
        this.scrollView.setOnTouchListener(new View.OnTouchListener() {
            float lastTouchY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // allowScroll is updated only while the panel is EXPANDED; in other states the
                // listener returns whatever the panel listener last set.
                if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Recorded on press and not updated during MOVE, so the direction is
                            // always measured from the press point.
                            lastTouchY = event.getY();
                            System.out.println("点击 view.getScrollY()=" + (event.getY()));
                            break;
                        case MotionEvent.ACTION_UP:

                            lastTouchY = 0;
                            System.out.println("抬起 view.getScrollY()=" + event.getY());
                            break;
                        case MotionEvent.ACTION_MOVE:

                            int scrollY = view.getScrollY();
                            int height = view.getHeight();
                            int scrollViewMeasuredHeight = DemoActivity.this.scrollView.getChildAt(0).getMeasuredHeight();
                            // At the top (scrollY 0), moving up sets false. For example, pressing
                            // at 300 and moving to 280 gives -20, so the ScrollView scrolls its
                            // content. Moving down sets true, so the listener consumes the touch.
                            // Below the top the flag keeps its last value.
                            if (scrollY == 0) {
                                System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                                if (event.getY() - lastTouchY < 0) {
                                    System.out.println("向上滚动 view.getScrollY()=" + scrollY);

                                    allowScroll = false;
                                } else {
                                    System.out.println("向下滚动 view.getScrollY()=" + scrollY);

                                    allowScroll = true;
                                }
                            }

                            // Reaching the bottom is only logged; allowScroll does not change.
                            if ((scrollY + height) == scrollViewMeasuredHeight) {
                                System.out.println("滑动到了底部 scrollY=" + scrollY);
                                System.out.println("滑动到了底部 height=" + height);
                                System.out.println("滑动到了底部 scrollViewMeasuredHeight=" + scrollViewMeasuredHeight);

                            }
                            break;
                    }
                }

                return allowScroll;
            }
        });

        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.e(logTag, "onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {
                // ANCHORED, COLLAPSED and DRAGGING each scroll the content back to the top and set
                // allowScroll true. EXPANDED sets it false, which hands touches to the ScrollView.
                // Any other state leaves the flag unchanged.
                if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    DemoActivity.this.scrollView.fullScroll(ScrollView.FOCUS_UP);
                    Log.e(logTag, "onPanelStateChanged ANCHORED");
                    allowScroll = true;
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    DemoActivity.this.scrollView.fullScroll(ScrollView.FOCUS_UP);
                    allowScroll = true;
                    Log.e(logTag, "onPanelStateChanged COLLAPSED");
                } else if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    DemoActivity.this.scrollView.fullScroll(ScrollView.FOCUS_UP);
                    allowScroll = true;
                    Log.e(logTag, "onPanelStateChanged DRAGGING");
                } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    allowScroll = false;
                    Log.e(logTag, "onPanelStateChanged EXPANDED");

                }
            }
        });

    }
}
