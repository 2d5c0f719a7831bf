/*
 * Hosts the coupon list fragment in the fl_content frame of activity_fragment_layout.
 * BaseToolbarActivity calls the overridden hooks to learn the fragment class, its arguments and
 * the container to use, and initContainer asks it to show the fragment in that same frame.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseToolbarActivity;
import cn.solvavan.app.fragment.CouponListFragment;

public class CouponActivity extends BaseToolbarActivity {

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    protected void initContainer() {
        // The container id here must match getContainerId.
        showFragment(R.id.fl_content);
    }

    /**
     * Ignores position and always hosts the coupon list, passing no arguments.
     */
    @Override
    protected Class<? extends Fragment> getFragmentClass(int position) {
        return CouponListFragment.class;
    }

    @Override
    protected Bundle getFragmentArgs(int position) {
        // Null means the fragment is created with no arguments.
        return null;
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding so that fl_content can be found.
        setContentView(R.layout.activity_fragment_layout);
        ButterKnife.bind(this);
    }
}
