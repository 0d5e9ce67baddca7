// Stand-in for azhon appupdate 2.x (the 2.x API is not served by a Maven registry).
package com.azhon.appupdate.utils;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
