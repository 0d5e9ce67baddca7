/*
 * Static get and put helpers for a preferences file named by the caller, opened through the given
 * Context on each call. Nothing is cached here, so reads and writes of a key must pass the same
 * fileName to meet.
 */
package com.talvotia.trip.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Values in a named preferences file, e.g. "sp_user_info". */
public class SharedPreferencesUtils {

    /**
     * Private mode keeps the file to this app; repeated calls with one name return the same
     * SharedPreferences object.
     */
    private static SharedPreferences sp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void putStringValue(Context context, String fileName, String key, String value) {
        sp(context, fileName).edit().putString(key, value).apply();
    }

    public static String getStringValue(Context context, String fileName, String key, String defValue) {
        return sp(context, fileName).getString(key, defValue);
    }

    public static void putBooleanValue(Context context, String fileName, String key, boolean value) {
        sp(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanValue(Context context, String fileName, String key, boolean defValue) {
        return sp(context, fileName).getBoolean(key, defValue);
    }

    public static void putIntValue(Context context, String fileName, String key, int value) {
        sp(context, fileName).edit().putInt(key, value).apply();
    }

    public static int getIntValue(Context context, String fileName, String key, int defValue) {
        return sp(context, fileName).getInt(key, defValue);
    }
}
