/*
 * Reads the status and result text from the map that a payment call returns.
 */
package com.sylarex.newthinker.alipay;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus 为 9000 时支付成功，result 为支付结果内容
 */
public class AlipayResult {
    private String resultStatus;
    private String result;

    public AlipayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null.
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
