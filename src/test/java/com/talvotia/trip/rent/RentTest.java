package com.talvotia.trip.rent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talvotia.trip.AppTest;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.InputNumActivity;
import com.talvotia.trip.util.SPUtils;


import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


import stubserver.RentRoutes;

/**
 * The rental screens' tests: the cabinet's voice prompts are media the phone can play; and the steps of a user the
 * tests share.
 */
public abstract class RentTest extends AppTest {

    @Before
    public void voicePrompts() {
        for (String voice : new String[]{"cabinetOpen", "batteryPut"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example/voice/" + voice + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
    }

    /** A user's tap: the screen handles it and what it posted (ButterKnife re-arms its buttons on the next loop). */
    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a pay button, which lets one tap a second through (Utils.isFastClick): the user has read the screen first. */
    protected static void tapPay(Activity screen, int id) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(screen, id);
    }

    /** Types a cabinet code on the manual entry screen (started with scanType and ueSn) and returns the screen it opens. */
    protected Intent typeCode(String scanType, String ueSn, String code) {
        return typeCode(new Intent(context, InputNumActivity.class).putExtra("scanType", scanType).putExtra("ueSn", ueSn), code);
    }

    protected Intent typeCode(Intent start, String code) {
        Activity screen = Robolectric.buildActivity(InputNumActivity.class, start).setup().get();
        ((EditText) screen.findViewById(R.id.etCodeNum)).setText(code);
        screen.findViewById(R.id.rlOpenDoor).performClick();
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The user has paid for package 7 (with deposit) and has no battery yet. */
    protected void paidRentOrder(long userId) {
        JsonObject order = new JsonObject();
        order.addProperty("id", 1);
        order.addProperty("orderNo", "8000000000000001");
        order.addProperty("userId", userId);
        order.addProperty("kind", "rent");
        order.addProperty("status", "PAID");
        order.addProperty("packageRelationId", 7);
        order.addProperty("deposit", 300.0);
        order.addProperty("freeOrderNo", "");
        RentRoutes.list(server, "rentOrders").add(order);
    }

    /** The user's details as the home screen caches them: verified, on a battery package. */
    protected static void cachedUser() {
        SPUtils.getInstance().put("userInfojson", "{\"certifyResult\":3,\"packageType\":1,\"orderStatus\":0}");
    }
}
