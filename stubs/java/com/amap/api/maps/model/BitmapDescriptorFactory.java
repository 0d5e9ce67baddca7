// Stand-in for the AMap 3D map SDK (its native renderer cannot load on a host JVM).
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) { return new BitmapDescriptor(); }
    public static BitmapDescriptor fromView(View view) { return new BitmapDescriptor(); }
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) { return new BitmapDescriptor(); }
    public static BitmapDescriptor fromAsset(String name) { return new BitmapDescriptor(); }
}
