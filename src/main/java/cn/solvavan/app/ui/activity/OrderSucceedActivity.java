/*
 * Shows the screen after an order succeeds and lets the user open that order's details. The order
 * id comes from the launching intent's extras under "orderId". Tapping the ripple layout passes
 * the id to OrderLineDetailActivity.start and then finishes this activity, so Back does not return
 * here. When the id is missing or empty, the tap does nothing.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.widget.MaterialRippleLayout;

public class OrderSucceedActivity extends BaseActivity {

    private String orderId;                     // 订单编号
    private MaterialRippleLayout rippleWatchOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_succeed);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
        rippleWatchOrder = (MaterialRippleLayout) findViewById(R.id.ripple_watch_order);
        rippleWatchOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNotEmpty(orderId)) {
                    OrderLineDetailActivity.start(OrderSucceedActivity.this, orderId);
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items added gives an options menu with nothing in it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
