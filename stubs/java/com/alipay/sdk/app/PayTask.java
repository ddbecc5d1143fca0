// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask, the Alipay billing SDK, not served by any
// registry). No payment is made here: payV2 answers unpaid (resultStatus 6001, the user left the payment)
// unless a test's own call to setNextResultStatus says otherwise for the next payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String UNPAID = "6001";
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * Blocks like the real one (call it off the main thread); orderInfo is the signed order string.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String resultStatus;
        synchronized (PayTask.class) {
            resultStatus = nextResultStatus == null ? UNPAID : nextResultStatus;
            nextResultStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", UNPAID.equals(resultStatus) ? "用户中途取消" : "");
        result.put("result", "");
        return result;
    }

    /**
     * Stand-in only, for tests: the resultStatus the next payV2 answers (e.g. "9000" paid).
     */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }
}
