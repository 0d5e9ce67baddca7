/*
 * Builds a driving-route deep link for the chosen map app and sends it only to that app's package,
 * or shows a short toast asking to install the app when it is missing.
 */
package com.talvotia.trip.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/** Hands navigation to a destination (AMap GCJ-02 coordinates) over to the AMap or Baidu Maps app. */
public class MapUtli {

    public static void openGaoDeMap(Context context, double lat, double lon, String name) {
        open(context, "com.autonavi.minimap", "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + lat + "&dlon=" + lon + "&dname=" + Uri.encode(name) + "&dev=0&t=0", "请先安装高德地图");
    }

    public static void openBaiduMap(Context context, double lat, double lon, String name) {
        // coord_type=gcj02 lets Baidu read the same coordinates the AMap link gets; the name is
        // URI-encoded so spaces or separators in it don't break the query.
        open(context, "com.baidu.BaiduMap", "baidumap://map/direction?destination=name:" + Uri.encode(name)
                + "|latlng:" + lat + "," + lon + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName(), "请先安装百度地图");
    }

    private static void open(Context context, String pkg, String uri, String notInstalled) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(pkg);
        // setPackage limits resolution to one app, so null here means that app is not installed.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Toast.makeText(context, notInstalled, Toast.LENGTH_SHORT).show();
            return;
        }
        context.startActivity(intent);
    }
}
