package com.dalverio.avicer.model;

import java.util.Map;

/**
 * The result map that the Alipay SDK returns from payV2, read into its fields. resultStatus "9000"
 * means paid; result is the signed reply to verify.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
