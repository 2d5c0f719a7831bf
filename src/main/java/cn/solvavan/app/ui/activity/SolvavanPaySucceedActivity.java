/*
 * Confirmation screen after a payment. onCreate reads the orderId extra once and wires the watch
 * order button. On click it opens OrderDetailActivity for that order and closes itself, provided
 * isNotEmpty accepts the id.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;

/**
 * Confirmation screen shown after an order is paid; its only action opens that order's detail
 * page.
 */
public class SolvavanPaySucceedActivity extends BaseActivity {

    private String orderId;

    /**
     * The orderId passed here is the only data the screen uses.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, SolvavanPaySucceedActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_succeed);
        // Null when the launcher left out the extra; the click check below then blocks navigation.
        orderId = getIntent().getStringExtra("orderId");
        findViewById(R.id.ripple_pay_watch_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty or missing id the click does nothing and the screen stays open.
                if (isNotEmpty(orderId)) {
                    OrderDetailActivity.skipToActivity(SolvavanPaySucceedActivity.this, orderId, false);
                    // Finishing removes this screen from the back stack, so Back from the order
                    // detail does not return to it.
                    finish();
                }
            }
        });
    }
}
