// Stand-in for the 7moor customer-service SDK (not served by a Maven registry; a vendor chat service).
package com.moor.imkf.utils;

import android.content.Context;

public class YKFUtils {
    private static Context context;

    public static void init(Context c) { context = c.getApplicationContext(); }

    public static Context getContext() { return context; }
}
