// Stand-in for the Alipay SDK (the real payV2 blocks until the Alipay app returns, which never happens here).
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

/** With no Alipay app, a payment is abandoned ("6001", user cancelled) unless a test set paid mode. */
public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) { }

    /** Test hook: from now on payments succeed ("9000") or, with false, are abandoned again. */
    public static void setPaidForTest(boolean succeed) { paid = succeed; }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户中途取消");
        result.put("result", paid ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}" : "");
        return result;
    }
}
