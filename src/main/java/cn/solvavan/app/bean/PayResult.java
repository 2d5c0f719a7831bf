package cn.solvavan.app.bean;

import java.util.Map;

/**
 * The result of an Alipay payment, read from the map that PayTask.payV2 gives.
 */
public class PayResult {
    /** "9000": paid. */
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
