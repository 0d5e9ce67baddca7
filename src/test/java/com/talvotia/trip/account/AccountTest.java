package com.talvotia.trip.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.InetAddresses;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotia.trip.AppTest;
import com.talvotia.trip.util.SPUtils;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/** Helpers of the account screen tests: typing, tapping as a finger does, the next screen, the server's users. */
@Config(shadows = AccountTest.NumericAddresses.class)
abstract class AccountTest extends AppTest {

    /**
     * Android's test of a numeric address. Robolectric's resolves the name, so that the OSS SDK would take the server's
     * host name for an IP, and it takes no https://ip endpoint (the picture uploads go to https://files.example:8095).
     */
    @Implements(InetAddresses.class)
    public static class NumericAddresses {
        @Implementation
        protected static boolean isNumericAddress(String address) {
            return address.matches("[\\d.]+") || address.contains(":");
        }
    }

    /** AppTest starts each test with SPUtils' store empty (and clicks enabled); the privacy notice is accepted. */
    @Before
    public void privacyAccepted() {
        SPUtils.getInstance().put("isPrivacyPolicy", true);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap: a view that is not clickable takes none. */
    static void tap(View v) {
        if (v.isClickable()) v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** The screen a started next (waiting for the server's answer). */
    static Intent next(Activity a) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    JsonObject user(long id) {
        for (var e : server.state("users").getAsJsonArray()) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }
}
