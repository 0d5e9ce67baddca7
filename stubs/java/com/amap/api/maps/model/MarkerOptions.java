// Stand-in for the AMap 3D map SDK (its native renderer cannot load on a host JVM).
package com.amap.api.maps.model;

public class MarkerOptions {
    LatLng position;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { return this; }
    public MarkerOptions title(String title) { return this; }
    public MarkerOptions visible(boolean visible) { return this; }
}
