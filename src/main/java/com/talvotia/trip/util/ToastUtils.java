/*
 * Short toasts, either centred on screen or at the default position.
 */
package com.talvotia.trip.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void showToastCentrally(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** Shows a server reply message; an empty one is skipped. */
    public static void showRespMsg(Context context, String msg) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither shows a toast.
        if (!TextUtils.isEmpty(msg)) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
