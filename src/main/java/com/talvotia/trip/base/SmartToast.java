/*
 * Static toast helpers. Warning and success both show the given text as a plain Toast. The
 * network-error overloads show one fixed message, and the overload without a duration uses
 * LENGTH_SHORT.
 */
package com.talvotia.trip.base;

import android.content.Context;
import android.widget.Toast;

public class SmartToast {

    /**
     * Fixed text shown by both network-error overloads.
     */
    private static final String NET_ERROR = "网络异常，请检查网络连接";

    public static void showWarningToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public static void showSuccessToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public static void showNetErrorToast(Context context, int duration) {
        Toast.makeText(context, NET_ERROR, duration).show();
    }

    public static void showNetErrorToast(Context context) {
        showNetErrorToast(context, Toast.LENGTH_SHORT);
    }
}
