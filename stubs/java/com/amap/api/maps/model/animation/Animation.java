// Stand-in for the AMap 3D map SDK (its native renderer cannot load on a host JVM).
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

/** Marker animations; nothing is drawn, so they have no visible effect. */
public abstract class Animation {
    public void setDuration(long duration) { }
    public void setInterpolator(Interpolator interpolator) { }
    public void setFillMode(int fillMode) { }
}
