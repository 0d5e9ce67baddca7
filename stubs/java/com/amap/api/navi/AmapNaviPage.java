// Stand-in for the AMap navigation SDK (its native libraries cannot load on a host JVM).
package com.amap.api.navi;

import android.content.Context;

/** The SDK's route screen is not available; showing it does nothing. */
public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() { return INSTANCE; }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) { }
}
