/*
 * Shows the order line fragment for one order, passing the order id from the launching intent into
 * the fragment's arguments. The base toolbar activity drives the fragment: initContainer and
 * onRestart both request the fragment for fl_content, getFragmentClass always answers
 * OrderLineFragment, and getFragmentArgs supplies the id read in onCreate.
 */
package cn.solvavan.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseToolbarActivity;
import cn.solvavan.app.fragment.OrderLineFragment;

public class OrderLineDetailActivity extends BaseToolbarActivity {

    private String orderId;

    @Override
    protected void initContainer() {
        showFragment(R.id.fl_content);
    }

    /**
     * Launch helper; the extra key "orderId" must match the key onCreate reads.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderLineDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int resId) {
        return OrderLineFragment.class;
    }

    @Override
    protected boolean keepFragment(int id) {
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        showFragment(R.id.fl_content);
    }

    @Override
    protected Bundle getFragmentArgs(int resId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        return bundle;
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_map);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, orderId stays null and the fragment arguments carry a null id.
            orderId = extras.getString("orderId");
        }
        setToolBarVisible(View.GONE);
    }

    /**
     * Closes the screen when it receives the string "close_OrderLineDetailActivity" and ignores
     * any other string.
     */
    public void onEventMainThread(String event) {
        if (TextUtils.equals("close_OrderLineDetailActivity", event)) {
            finish();
        }
    }
}
