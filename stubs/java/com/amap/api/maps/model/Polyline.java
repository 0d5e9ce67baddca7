// Stand-in for the AMap 3D map SDK (its native renderer cannot load on a host JVM).
package com.amap.api.maps.model;

/** A drawn line handle; nothing is drawn, so removing it has nothing to undo. */
public class Polyline {
    public void remove() { }
}
