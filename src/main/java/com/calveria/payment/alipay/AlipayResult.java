/*
 * Copies the resultStatus, result and memo entries out of a raw Alipay result map. Other keys are
 * ignored, and a null map leaves all three fields null.
 */
package com.calveria.payment.alipay;

import java.util.Map;

/**
 * 支付宝支付结果
 */
public class AlipayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            // Keys are matched exactly, so a key that differs only in case leaves its field unset.
            for (String key : rawResult.keySet()) {
                if (key.equals("resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (key.equals("result")) {
                    result = rawResult.get(key);
                } else if (key.equals("memo")) {
                    memo = rawResult.get(key);
                }
            }
        }
    }

    @Override
    public String toString() {
        // A field that was never set prints as null inside its braces.
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }
}
