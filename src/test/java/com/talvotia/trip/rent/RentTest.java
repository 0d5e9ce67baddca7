package com.talvotia.trip.rent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.InputNumActivity;
import com.talvotia.trip.util.SPUtils;

import com.talvotia.trip.AppTest;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.RentRoutes;

/**
 * The rental screens' tests: answers reach the screens on the main thread as on the phone, and the cabinet's voice
 * prompts are media the phone can play.
 */
public abstract class RentTest extends AppTest {

    static {
        // Retrofit calls back on the main thread only where it finds Android ("Dalvik"); on the JVM it would answer on
        // OkHttp's threads, where the screens' toasts fail. It picks its platform once, here.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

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
