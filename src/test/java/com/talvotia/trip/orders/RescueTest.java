/*
 * Shared base for the rescue tests: it brings a rescue to a given stage through direct API calls
 * and reads the server's rescue record 1 for assertions. At each step it logs in as whichever
 * rider acts. The helpers chain: received calls taken, and taken calls launched. Each helper
 * leaves logged in the rider who made its last call: rider 1 after launched and received, rider 2
 * after taken.
 */
package com.talvotia.trip.orders;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotia.trip.AppTest;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiService;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.OrderRoutes;

/** Brings a rescue (rider 1 asks rider 2, cabinet CAB1001 holds the rescue batteries) to a stage through the API. */
abstract class RescueTest extends AppTest {

    static final String REQUESTER_PHONE = "13800000001", RESCUER_PHONE = "13800000002";

    /** The cabinets' voice prompts (remote mp3 files) play as sounds of unknown length. */
    @Before
    public void soundsPlay() {
        // Gives every media source an empty MediaInfo, so ShadowMediaPlayer can prepare it instead
        // of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    static ApiService api() {
        return ApiClientNew.getApiAdapter();
    }

    void launched() throws IOException {
        loginAs(1, "token-user-1");
        String json = "{\"address\":\"深圳市南山区科技园1号\",\"lat\":\"22.54\",\"lon\":\"113.95\",\"rescueUserPhone\":\"" + RESCUER_PHONE + "\"}";
        // A reply other than 200 fails the test here, before any screen runs.
        assertEquals(200, api().launchRescue(RequestBody.create(MediaType.parse("application/json"), json)).execute().code());
    }

    void taken() throws IOException {
        launched();
        loginAs(2, "token-user-2");
        // The helper reads the pickup code from the server, as the app would show it to them.
        String code = api().getRescue().execute().body().getPickUpCode();
        assertEquals(200, api().rescueBattery("CAB1001", code).execute().code());
    }

    void received() throws IOException {
        taken();
        loginAs(1, "token-user-1");
        assertEquals(200, api().rescueGetBattery(2).execute().code());
    }

    /**
     * The refused-launch test expects null here when no rescue has been stored.
     */
    JsonObject rescue() {
        return OrderRoutes.record(server, "rescues", "id", 1);
    }

    static String text(Activity screen, int id) {
        // Searches the whole window's decor view, not only the content view.
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger's tap: a view that is not clickable ignores it. */
    static void tap(View v) {
        // Down and up share the down time t, and up comes 50 ms later at point (1, 1). Going
        // through dispatchTouchEvent keeps the clickable check that performClick would skip, and
        // settle lets the resulting work finish.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
    }
}
