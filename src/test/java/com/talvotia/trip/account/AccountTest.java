package com.talvotia.trip.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotia.trip.AppTest;
import com.talvotia.trip.util.SPUtils;

import org.junit.Before;

/** Helpers of the account screen tests: typing, tapping as a finger does, the next screen, the server's users. */
abstract class AccountTest extends AppTest {

    @Before
    public void freshPreferences() {
        // SPUtils keeps one instance for the whole run; a test starts with its store empty, the privacy notice accepted.
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("isPrivacyPolicy", true);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap: a view that is not clickable takes none. */
    static void tap(View v) {
        if (v.isClickable()) v.performClick();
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

    static <T> T notNull(T t) {
        assertNotNull(t);
        return t;
    }
}
