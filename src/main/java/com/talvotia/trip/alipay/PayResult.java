package com.talvotia.trip.alipay;

import java.util.Map;

/**
 * The map that Alipay's PayTask.payV2 returns, read by its keys "resultStatus" ("9000" is paid) and "result".
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) return;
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
