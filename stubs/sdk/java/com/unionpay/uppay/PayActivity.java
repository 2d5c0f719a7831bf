package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stands in for the UnionPay SDK's PayActivity (com.unionpay.uppay), the screen where the user
 * pays. Billing service: no payment is made here, so it finishes at once with RESULT_OK and the
 * extra pay_result = "cancel".
 * Test switch: {@link #testResult}, set ONLY by test code (e.g. to "success"); while it is null
 * every payment is cancelled.
 */
public class PayActivity extends Activity {
    /** For tests only: the pay_result to answer with instead of "cancel". */
    public static String testResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", testResult != null ? testResult : "cancel"));
        finish();
    }
}
