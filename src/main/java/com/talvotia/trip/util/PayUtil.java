package com.talvotia.trip.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/** Alipay app payment of a server-signed order string. */
public class PayUtil {

    public interface PayCallback {
        void onSuccess(String s);

        void onFailure(String s);
    }

    /** Runs the blocking payment off the main thread; the callback comes back on the main thread. */
    public static void pay(Context context, String payString, PayCallback callback) {
        new Thread(() -> {
            Map<String, String> result = new PayTask((Activity) context).payV2(payString, true);
            new Handler(Looper.getMainLooper()).post(() -> {
                if ("9000".equals(result.get("resultStatus"))) callback.onSuccess(result.get("result"));
                else callback.onFailure(result.get("memo"));
            });
        }).start();
    }
}
