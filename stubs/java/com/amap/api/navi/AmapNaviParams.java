// Stand-in for the AMap navigation SDK (its native libraries cannot load on a host JVM).
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;
import java.util.List;

public class AmapNaviParams {
    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType type) { }
}
