// Stand-in for the AMap 3D map SDK (its native renderer cannot load on a host JVM).
package com.amap.api.maps.model;

/** A navigation end point; only handed to the navigation stand-in, which shows nothing. */
public class Poi {
    public Poi(String name, LatLng coordinate, String poiId) { }
}
