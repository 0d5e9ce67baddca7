package com.talvotia.trip.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceUtils {

    /** Screen size and density (widthPixels, heightPixels). */
    public static DisplayMetrics getDisplay(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
