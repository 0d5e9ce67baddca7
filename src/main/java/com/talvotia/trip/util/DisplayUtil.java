package com.talvotia.trip.util;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
