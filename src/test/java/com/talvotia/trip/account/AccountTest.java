package com.talvotia.trip.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotia.trip.AppTest;
import com.talvotia.trip.util.SPUtils;

import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/** Helpers of the account screen tests: typing, tapping as a finger does, the next screen, the server's users. */
abstract class AccountTest extends AppTest {

    @Before
    public void freshPreferences() throws Exception {
        // ButterKnife lets one click through until the main looper runs its re-enable task; a test that ends before
        // that (the task is dropped with the looper) would leave every later click ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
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
