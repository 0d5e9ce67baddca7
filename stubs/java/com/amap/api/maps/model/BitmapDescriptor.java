// Stand-in for the AMap 3D map SDK (its native renderer cannot load on a host JVM).
package com.amap.api.maps.model;

/** An icon handle; nothing is drawn, so it carries no pixels. */
public class BitmapDescriptor {
}
