package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

/**
 * Stands in for the UnionPay SDK's UPPayAssistEx (com.unionpay). Billing service: both ways of
 * paying open the stand-in {@link PayActivity} for a result with request code
 * {@value #REQUEST_CODE}, which the callers' onActivityResult reads; it answers pay_result =
 * "cancel" (test switch: {@link PayActivity#testResult}, set ONLY by test code).
 */
public class UPPayAssistEx {
    private static final int REQUEST_CODE = 1;

    private UPPayAssistEx() {
    }

    /** Returns 0 when the payment screen was opened, -1 when the context is no activity. */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo,
                               String mode) {
        if (!(context instanceof Activity)) {
            return -1;
        }
        startPayByJAR((Activity) context, PayActivity.class, spId, sysProvider, orderInfo, mode);
        return 0;
    }

    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId,
                                     String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
