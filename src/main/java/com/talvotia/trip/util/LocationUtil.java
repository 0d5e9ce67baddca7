package com.talvotia.trip.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.maps.model.LatLng;
import com.talvotia.trip.config.MyApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationUtil {

    /** The newest last known fix of any location provider, or null (none, or no permission). */
    public static Location getMyLocation() {
        LocationManager lm = (LocationManager) MyApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String p : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    /** Reverse geocoding of the point: at most one address, an empty list when none is found. */
    public static List<Address> getAddress(Context context, LatLng latLng) {
        try {
            List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(latLng.latitude, latLng.longitude, 1);
            return list != null ? list : new ArrayList<>();
        } catch (IOException | IllegalArgumentException e) {
            return new ArrayList<>();
        }
    }
}
