// Stand-in for GeocodeSearch of the AMap search SDK (the real one asks the AMap cloud, out of reach here).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks names and points up among the places it knows (set by tests with setPlacesForTest: address line 0 is the
 * name) and answers on the main looper with rCode 1000.
 */
public final class GeocodeSearch {
    public static final String GPS = "gps", AMAP = "autonavi";
    private static final List<Address> places = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) { }

    public static void setPlacesForTest(List<Address> known) {
        places.clear();
        places.addAll(known);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener l) { listener = l; }

    /** The names of the nearest known place within the query's radius (an empty address when none). */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeAddress found = new RegeocodeAddress();
        float best = query.getRadius();
        float[] d = new float[1];
        for (Address a : places) {
            Location.distanceBetween(query.getPoint().getLatitude(), query.getPoint().getLongitude(), a.getLatitude(), a.getLongitude(), d);
            if (d[0] > best) continue;
            best = d[0];
            found.setFormatAddress(a.getAddressLine(0));
            found.setProvince(a.getAdminArea());
            found.setCity(a.getLocality());
            found.setDistrict(a.getSubLocality());
        }
        main.post(() -> { if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(query, found), 1000); });
    }

    /** The known places whose name contains the query's name. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        for (Address a : places) {
            if (query.getLocationName().isEmpty() || !a.getAddressLine(0).contains(query.getLocationName())) continue;
            GeocodeAddress g = new GeocodeAddress();
            g.setFormatAddress(a.getAddressLine(0));
            g.setLatLonPoint(new LatLonPoint(a.getLatitude(), a.getLongitude()));
            found.add(g);
        }
        main.post(() -> { if (listener != null) listener.onGeocodeSearched(new GeocodeResult(query, found), 1000); });
    }
}
