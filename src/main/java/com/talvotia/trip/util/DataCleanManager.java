package com.talvotia.trip.util;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/** The app's cache: the internal cache folder and the external one. */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        return Formatter.formatFileSize(context, size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File f) {
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long sum = 0;
        File[] files = f.listFiles();
        if (files != null) for (File c : files) sum += size(c);
        return sum;
    }

    private static void clear(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File c : files) {
            clear(c);
            c.delete();
        }
    }
}
