// Stand-in for the AMap 3D map SDK (its native renderer cannot load on a host JVM).
package com.amap.api.maps;

/** Map controls and gestures; there is no drawn map to apply them to. */
public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) { }
    public void setLogoBottomMargin(int margin) { }
    public void setCompassEnabled(boolean enabled) { }
    public void setRotateGesturesEnabled(boolean enabled) { }
    public void setTiltGesturesEnabled(boolean enabled) { }
    public void setScrollGesturesEnabled(boolean enabled) { }
    public void setAllGesturesEnabled(boolean enabled) { }
}
