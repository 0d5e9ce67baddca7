/*
 * Lazily creates one wrapper around the private "sp_utils" preferences file, opened with the
 * application context, and reads and writes single values in it. Writes use apply, so they reach
 * memory at once and disk in the background.
 */
package com.talvotia.trip.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences file (user json, token, login flag, search history...). Reads
 * return "", 0 or false when a key is missing.
 */
public class SPUtils {

    private static SPUtils sInstance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads reaching it at first use cannot create two instances.
     */
    public static synchronized SPUtils getInstance() {
        if (sInstance == null) sInstance = new SPUtils(ContextUtils.getApplication());
        return sInstance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * Removes every key in the file, not only those this class wrote.
     */
    public void clear() {
        sp.edit().clear().apply();
    }
}
