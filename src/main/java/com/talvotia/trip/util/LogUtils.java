/*
 * Forward to android.util.Log with the same tag and message; BuildConfig.DEBUG is fixed at build
 * time, so release builds skip both calls.
 */
package com.talvotia.trip.util;

import android.util.Log;

import com.talvotia.trip.BuildConfig;

/** Logs only in debug builds. */
public class LogUtils {

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) Log.e(tag, msg);
    }
}
