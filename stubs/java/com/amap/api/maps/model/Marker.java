// Stand-in for the AMap 3D map SDK (its native renderer cannot load on a host JVM).
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;
import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private final LatLng position;

    /** Made by AMap.addMarker, which keeps it in its marker list. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        position = options.position;
    }

    public LatLng getPosition() { return position; }
    public void remove() { owner.remove(this); }
    public void setClickable(boolean clickable) { }
    public void setAnimation(Animation animation) { }
    public void startAnimation() { }
    public void showInfoWindow() { }
}
