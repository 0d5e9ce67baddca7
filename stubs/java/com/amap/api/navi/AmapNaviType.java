// Stand-in for the AMap navigation SDK (its native libraries cannot load on a host JVM).
package com.amap.api.navi;

public enum AmapNaviType { DRIVER }
