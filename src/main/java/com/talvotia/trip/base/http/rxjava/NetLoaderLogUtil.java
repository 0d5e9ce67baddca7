/*
 * Writes the message to Logcat at error level under the tag NetLoader.
 */
package com.talvotia.trip.base.http.rxjava;

import android.util.Log;

/**
 * Error log of NetLoader.
 */
public class NetLoaderLogUtil {

    public static void printE(String msg) {
        Log.e("NetLoader", msg);
    }
}
