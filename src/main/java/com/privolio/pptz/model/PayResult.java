/*
 * Copies resultStatus and result out of a payment result map. With a null map, or a missing key,
 * the matching getter returns null.
 */
package com.privolio.pptz.model;

import java.util.Map;

/**
 * The result map that Alipay's PayTask.payV2 returns.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
