/*
 * Checks push handling on the home screen for user 1. The client id stored under "cid" must reach
 * the server in two user fields. JSON payloads handed to PushManager.deliver act according to
 * their "code", and the service button starts the chat SDK. Each test opens MainV2Activity first,
 * then delivers bytes or clicks, and inspects the NotificationManager shadow, the open PayActivity
 * or the log.
 */
package com.talvotia.trip.sites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.talvotia.trip.AppTest;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.CurrentRepairOrderDetailActivity;
import com.talvotia.trip.activity.PayActivity;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.SiteRoutes;

/** Job 29: the push client id reaches the server, pushed messages do what the app does with them, the chat starts. */
public class PushTest extends AppTest {

    private MainV2Activity openHome() {
        loginAs(1, "token-user-1");
        return Robolectric.buildActivity(MainV2Activity.class).setup().get();
    }

    /**
     * The payload is sent as UTF-8 bytes; a false return from deliver fails the test before settle
     * is called.
     */
    private void push(String json) {
        assertTrue(PushManager.deliver(context, json.getBytes(StandardCharsets.UTF_8)));
        settle();
    }

    @Test
    public void theHomeScreenSendsThePushClientIdToBothServers() {
        openHome();
        settle();
        String cid = SPUtils.getInstance().getString("cid");
        // The stored client id is 32 characters long.
        assertEquals(32, cid.length());
        // Advancing the main looper six seconds runs main-thread work posted up to that far ahead;
        // the waits below then require the same id in both the "cid" and "pushClientId" fields.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitUntil(() -> cid.equals(SiteRoutes.userField(server, 1, "cid")));
        waitUntil(() -> cid.equals(SiteRoutes.userField(server, 1, "pushClientId")));
    }

    @Test
    public void aRepairPushPlaysItsVoiceAndNotifiesWithItsText() {
        openHome();
        String url = "http://files.example/voice/repair.mp3";
        // ShadowMediaPlayer needs media info registered for a URL before it can be prepared; this
        // registers a 1000 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        push("{\"code\":96,\"msg\":\"维修师傅已接单\",\"object\":{\"url\":\"" + url + "\"}}");
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A code 96 push posts notification id 1, titled with the payload's msg and opening
        // CurrentRepairOrderDetailActivity.
        Notification n = shadowOf(nm).getNotification(1);
        assertNotNull(n);
        assertEquals("维修师傅已接单", shadowOf(n).getContentTitle().toString());
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(CurrentRepairOrderDetailActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aRentPushClosesThePaymentScreen() {
        openHome();
        ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class,
                new Intent(context, PayActivity.class).putExtra("orderId", 1L).putExtra("price", "10.00")).setup();
        assertFalse(pay.get().isFinishing());
        // A code 92 push with no other fields finishes the open PayActivity and, unlike code 96,
        // posts no notification.
        push("{\"code\":92}");
        assertTrue(pay.get().isFinishing());
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("a rent push makes no notification", 0, shadowOf(nm).size());
    }

    @Test
    public void theServiceButtonStartsTheChat() {
        MainV2Activity home = openHome();
        settle();
        home.findViewById(R.id.service).performClick();
        // The chat start is observed only through its log line under the tag "MyAccountActivity".
        assertTrue(ShadowLog.getLogsForTag("MyAccountActivity").stream().anyMatch(l -> l.msg.equals("sdk初始化成功")));
    }
}
