/*
 * Puts one map marker per point of interest on an AMap and takes them off again. Markers are kept
 * in POI list order, so marker i belongs to POI i, and its icon comes from getBitmapDescriptor(i).
 */
package com.talvotia.trip.util;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/** One marker per POI on the map; subclasses draw marker i's icon. */
public abstract class PoiOverlay {
    private final AMap aMap;
    private final List<PoiItem> pois;
    private final List<Marker> markers = new ArrayList<>();

    public PoiOverlay(AMap aMap, List<PoiItem> pois) {
        this.aMap = aMap;
        this.pois = pois;
    }

    public void addToMap() {
        for (int i = 0; i < pois.size(); i++) {
            LatLonPoint p = pois.get(i).getLatLonPoint();
            markers.add(aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(p.getLatitude(), p.getLongitude())).icon(getBitmapDescriptor(i))));
        }
    }

    public void removeFromMap() {
        for (Marker m : markers) m.remove();
        // Emptying the list means a later addToMap starts from no markers, and a second
        // removeFromMap does nothing.
        markers.clear();
    }

    protected abstract BitmapDescriptor getBitmapDescriptor(int index);
}
