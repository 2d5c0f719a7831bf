package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the Alipay SDK's PayTask (com.alipay.sdk.app). Billing service: no payment is made
 * here, so every payment answers as cancelled by the user, resultStatus "6001".
 * Test switch: {@link #testResultStatus}, set ONLY by test code (e.g. to "9000" for paid); while it
 * is null every payment is cancelled.
 */
public class PayTask {
    /** For tests only: the resultStatus to answer with instead of "6001". */
    public static String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** Answers at once with the keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (testResultStatus != null) {
            result.put("resultStatus", testResultStatus);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
