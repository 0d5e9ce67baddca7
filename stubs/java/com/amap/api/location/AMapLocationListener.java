// Stand-in for the AMap location SDK (it needs the AMap cloud service; this one reads the phone's LocationManager).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
