package com.talvotia.trip.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvotia.trip.AppTest;
import com.talvotia.trip.R;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** The hub under test: the phone's place, the permissions granted, the server's records of a user. */
abstract class HomeTest extends AppTest {
    static final double PHONE_LAT = 30.2741, PHONE_LON = 120.1551;

    void phoneAt(double lat, double lon) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    void grant() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Opens the hub as the launcher does, with the permissions it asks for granted. */
    MainV2Activity startHub() {
        grant();
        return start(MainV2Activity.class);
    }

    <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context, type));
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        settle();
        return controller.get();
    }

    /** Screens left open would still hear the app's events in the next test; answers still on their way land first. */
    @After
    public void closeScreens() {
        if (!started.isEmpty()) settle();
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    static AMap map(Activity hub) {
        return ((MapView) hub.findViewById(R.id.map)).getMap();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The server's record in list key whose field equals value. */
    JsonObject record(String key, String field, long value) {
        for (JsonElement e : server.state().getAsJsonArray(key)) {
            if (e.getAsJsonObject().get(field).getAsLong() == value) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + key + " with " + field + "=" + value);
    }

    /** Lets user 1's battery rental end this many hours from now (negative: it has ended). */
    void rentalEndsIn(long hours) {
        record("rentals", "userId", 1).addProperty("endTime",
                LocalDateTime.now().plusHours(hours).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
    }
}
