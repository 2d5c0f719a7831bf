/*
 * The screen's content goes through the base toolbar activity's fragment hooks. onCreate sets a
 * layout holding fl_content, initContainer shows a fragment there, and the overrides below make it
 * an OrderDetailFragment carrying the intent's orderId. Once the fragment attaches, it is kept in
 * detailFragment and its view is bound to this activity's fields. Clicks, payment selection and
 * activity results that reach the activity are then passed to that fragment, so each of those
 * paths needs the attach step to have run first.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseToolbarActivity;
import cn.solvavan.app.widget.MaterialRippleLayout;

/**
 * Order detail screen: hosts OrderDetailFragment, which loads the order and does the car
 * controls, the return and the payment, here with the payment options in place. Its binding
 * binds the fragment's views and sends their clicks to the fragment.
 */
public class OrderDetailActivity extends BaseToolbarActivity {

    /**
     * These views are filled by OrderDetailActivity_ViewBinding from the fragment's view, not from
     * this activity's own layout.
     */
    TextView tvTiming, tv_car_model, tv_order_time, tv_get_car_time, tv_return_time, tv_interval,
            tv_rental_money, tv_charging_status, tv_total_cost, tv_coupon_money, mTvGetCarAdress,
            mTvPassword, mTvXunChe, mTvOpenLock, mTvLockText, mTvGaveCar, tvPrice, tvActContent,
            tvGongli, tvTime, evMoneyView, tv_cancel_view, tv_wechat_tips, tv_alipay_tips, tv_pay_tips;
    ImageView ivDetailCost, iv_car, iv_car_status, ivSelected;
    ImageButton ibtn_whistle, ibtn_open, ibtn_close, ibtn_give_back;
    LinearLayout layout_car_controll_one, layout_car_controll_two, layout_pay_option, layout_coupon,
            layout_pay_weixin, layout_pay_alipay, layout_pay_card, layout_pay_account, llPassword;
    ScrollView scrollMain;
    RelativeLayout rlOnClickPrice;
    MaterialRippleLayout ripple_submit;
    Button btn_submit;

    private OrderDetailFragment detailFragment;
    private Unbinder unbinder;

    /**
     * @param isPay whether the order awaits payment; the screen reads that from the order itself
     */
    public static void skipToActivity(Activity activity, String orderId, boolean isPay) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        // Only orderId is put in the intent; no payment flag travels with it.
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain fl_content, the id that initContainer and getContainerId both
        // use.
        setContentView(R.layout.activity_fragment_layout);
    }

    @Override
    protected void initContainer() {
        showFragment(R.id.fl_content);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int id) {
        // Every container id gets the same fragment class.
        return OrderDetailFragment.class;
    }

    @Override
    protected Bundle getFragmentArgs(int id) {
        Bundle bundle = new Bundle();
        // Copies orderId from the launching intent into the fragment's arguments. If the extra is
        // missing, the argument is null.
        bundle.putString("orderId", getIntent().getStringExtra("orderId"));
        return bundle;
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_content;
    }

    @Override
    public void onFragmentAttached(Fragment fragment, int id) {
        detailFragment = (OrderDetailFragment) fragment;
        // Binding needs fragment.getView() to exist at this point, because the fields above are
        // looked up in the fragment's view.
        unbinder = new OrderDetailActivity_ViewBinding<>(this, fragment.getView());
    }

    public void onClick(View v) {
        // Relies on onFragmentAttached having set detailFragment; a click before that would
        // dereference null.
        detailFragment.onClick(v);
    }

    public void btnPaySelect(View v) {
        detailFragment.btnPaySelect(v);
    }

    /** The UnionPay screen answers to this activity (request code 1); the fragment reads it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on after the base class sees them, so the fragment receives the
        // request codes sent to this activity.
        detailFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is set only in onFragmentAttached, so this assumes the fragment attached during
        // the activity's life.
        unbinder.unbind();
    }
}
