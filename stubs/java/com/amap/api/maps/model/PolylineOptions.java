// Stand-in for the AMap 3D map SDK (its native renderer cannot load on a host JVM).
package com.amap.api.maps.model;

public class PolylineOptions {
    public PolylineOptions addAll(Iterable<LatLng> points) { return this; }
    public PolylineOptions setCustomTexture(BitmapDescriptor texture) { return this; }
    public PolylineOptions width(float width) { return this; }
}
