/*
 * Plain stand-in for Alipay's PayTask (billing can't be had here; the served SDK tries to reach
 * Alipay's servers and answers only after a delay): payV2 answers at once that the payment was
 * cancelled (resultStatus 6001), so every order stays unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
