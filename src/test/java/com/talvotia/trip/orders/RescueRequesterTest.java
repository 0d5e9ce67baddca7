/*
 * UI tests of the requesting rider's side of a rescue: launching it, being refused, waiting,
 * cancelling, confirming the hand-over, and returning the old battery, including the late-return
 * fee. Each test first drives the rescue to the needed stage through RescueTest's launched, taken
 * and received helpers. It then opens that stage's screen and checks its texts, toasts and
 * dialogs. Finally it reads rescue record 1 from the server to confirm the status the action set.
 * The geocoder gets one fixed place before the launch screen opens and is emptied after every
 * test, so no place carries into the next.
 */
package com.talvotia.trip.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.view.View;
import android.widget.EditText;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.EmergencyReliefActivity1;
import com.talvotia.trip.activity.EmergencyReliefActivity2;
import com.talvotia.trip.activity.EmergencyReliefActivity3;
import com.talvotia.trip.activity.EmergencyReliefActivity4;
import com.talvotia.trip.activity.InputNumActivity;
import com.talvotia.trip.activity.ResuecOpenReturnActivity;
import com.talvotia.trip.view.CancleDialog;
import com.talvotia.trip.zxing.android.ScanCodeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import stubserver.OrderRoutes;

public class RescueRequesterTest extends RescueTest {

    @After
    public void forgetPlaces() {
        GeocodeSearch.setPlacesForTest(Collections.emptyList());
    }

    /**
     * Feeds the geocoder one place at 22.54, 113.95, logs in rider 1, opens the launch screen and
     * fills the address and phone fields; the launch test later finds that latitude on the stored
     * rescue.
     */
    private EmergencyReliefActivity1 startLaunchScreen(String address, String phone) {
        Address place = new Address(Locale.CHINA);
        place.setAddressLine(0, "广东省深圳市南山区科技园1号");
        place.setLatitude(22.54);
        place.setLongitude(113.95);
        GeocodeSearch.setPlacesForTest(Collections.singletonList(place));
        loginAs(1, "token-user-1");
        EmergencyReliefActivity1 screen = Robolectric.buildActivity(EmergencyReliefActivity1.class).setup().get();
        ((EditText) screen.findViewById(R.id.tvAddress)).setText(address);
        ((EditText) screen.findViewById(R.id.etNume)).setText(phone);
        return screen;
    }

    /** 紧急救援: an address and the helper's phone send the request to the helper. */
    @Test
    public void launchARescue() {
        EmergencyReliefActivity1 screen = startLaunchScreen("深圳市南山区科技园1号", RESCUER_PHONE);
        // tap sends real touch events, so a button that is not clickable ignores it.
        tap(screen.findViewById(R.id.tvStart));
        waitUntil(screen::isFinishing);
        assertEquals("发起救援成功", ShadowToast.getTextOfLatestToast());
        // Status 0 right after launch, the helper is rider 2 (the owner of RESCUER_PHONE), and the
        // latitude matches the geocoded place.
        assertEquals(0, rescue().get("status").getAsInt());
        assertEquals(2, rescue().get("rescueUserId").getAsInt());
        assertEquals(22.54, rescue().get("lat").getAsDouble(), 1e-9);
    }

    /** No phone or a malformed one keeps the button off; a phone no rider has is refused by the server. */
    @Test
    public void launchNeedsTheHelpersRegisteredPhone() {
        // An empty phone and then a seven-digit one must both leave the button inert.
        EmergencyReliefActivity1 screen = startLaunchScreen("深圳市南山区科技园1号", "");
        View start = screen.findViewById(R.id.tvStart);
        tap(start);
        ((EditText) screen.findViewById(R.id.etNume)).setText("1380000");
        tap(start);
        assertFalse(start.isClickable());
        ((EditText) screen.findViewById(R.id.etNume)).setText("13900000009");
        tap(start);
        assertFalse(screen.isFinishing());
        assertNull(rescue());
    }

    /** Waiting for the helper, then cancelling before the battery is taken. */
    @Test
    public void waitThenCancel() throws Exception {
        // launched leaves rider 1 logged in, which is the rider this waiting screen is for.
        launched();
        EmergencyReliefActivity2 screen = Robolectric.buildActivity(EmergencyReliefActivity2.class).setup().get();
        // The waiting text is built from the helper's phone once the server's data arrives, so the
        // test polls for it.
        waitUntil(() -> text(screen, R.id.tvwating).equals("请耐心等待" + RESCUER_PHONE + "用户为您取电"));
        screen.findViewById(R.id.tvCancle).performClick();
        // The cancel dialog appears asynchronously, so the test waits until it exists and holds
        // tvSure before clicking.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvSure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("取消救援成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5, rescue().get("status").getAsInt());
    }

    /** Once the helper has taken the battery the request can no longer be cancelled. */
    @Test
    public void noCancelAfterTheBatteryIsTaken() throws Exception {
        taken();
        // taken leaves rider 2 logged in, so the test switches back to rider 1 before opening the
        // requester's screen.
        loginAs(1, "token-user-1");
        EmergencyReliefActivity2 screen = Robolectric.buildActivity(EmergencyReliefActivity2.class).setup().get();
        screen.findViewById(R.id.tvCancle).performClick();
        waitUntil(() -> "救援电池已取出,无法取消救援申请".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refusal is only a toast: no CancleDialog opens and the status stays 1.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CancleDialog);
        assertEquals(1, rescue().get("status").getAsInt());
    }

    /** The helper is on the way with battery B3000001: the countdown runs and the rider confirms the hand-over. */
    @Test
    public void confirmTheRescueBatteryReceived() throws Exception {
        taken();
        loginAs(1, "token-user-1");
        EmergencyReliefActivity3 screen = Robolectric.buildActivity(EmergencyReliefActivity3.class).setup().get();
        waitUntil(() -> text(screen, R.id.tvBatteryNum).contains("B3000001"));
        // The countdown runs from two hours, so shortly after the take it reads 01:59:ss; the
        // message argument shows the actual text if the assert fails.
        assertTrue(text(screen, R.id.tvTime), text(screen, R.id.tvTime).startsWith("01:59:"));
        // The screen's tvSure opens a confirmation dialog with its own tvSure, and the second
        // click confirms.
        screen.findViewById(R.id.tvSure).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvSure).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(2, rescue().get("status").getAsInt());
    }

    /** Return the old battery at a cabinet: scan (or type) the cabinet, the door opens, the rescue ends when it closes. */
    @Test
    public void returnTheOldBatteryAtACabinet() throws Exception {
        received();
        // Camera permission is granted so that tvReturn can open the scan screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EmergencyReliefActivity4 four = Robolectric.buildActivity(EmergencyReliefActivity4.class,
                new Intent().putExtra("ueSn", "B1000001")).setup().get();
        waitUntil(() -> text(four, R.id.tvBatteryNum).equals("请及时将电池编号：B1000001的电池归还到附近电柜。"));
        four.findViewById(R.id.tvReturn).performClick();
        Intent scan = shadowOf(four).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The scan screen's 手动输入 hands its extras on to the typing screen.
        InputNumActivity input = Robolectric.buildActivity(InputNumActivity.class, new Intent()
                .putExtra("scanType", scan.getStringExtra("scanType")).putExtra("ueSn", scan.getStringExtra("ueSn"))).setup().get();
        ((EditText) input.findViewById(R.id.etCodeNum)).setText("CAB1002");
        // Typing CAB1002 and opening the door asks the server for a return task for B1000001.
        input.findViewById(R.id.rlOpenDoor).performClick();
        // Peeking leaves the intent queued for the getNextStartedActivity call that follows.
        waitUntil(() -> shadowOf(input).peekNextStartedActivity() != null);
        Intent opened = shadowOf(input).getNextStartedActivity();
        ResuecOpenReturnActivity result = Robolectric.buildActivity(ResuecOpenReturnActivity.class, opened).setup().get();
        // Reports the door closed now for the task whose id the result screen received as strId.
        OrderRoutes.closeDoor(server, Long.parseLong(opened.getStringExtra("strId")), LocalDateTime.now());
        // Running five seconds of main-looper time lets the result screen's delayed work run after
        // the door closes.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitUntil(() -> text(result, R.id.tvResuceState).equals("救援完成"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tvHome).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.tvOverTime).getVisibility());
        assertEquals(3, rescue().get("status").getAsInt());
        // Rental 401 now holds the rescue battery B3000001.
        assertEquals("B3000001", OrderRoutes.record(server, "rentals", "orderId", 401).get("ueSn").getAsString());
    }

    /** Only the old battery may go back; back three hours after the take, the rescue is late and costs the fee. */
    @Test
    public void lateReturnCostsTheOverTimeFee() throws Exception {
        received();
        // Returning the rescue battery B3000001 is refused with HTTP 400; only B1000001 is
        // accepted and yields a task id.
        assertEquals(400, api().rescuePutBattery("B3000001", "CAB1002").execute().code());
        int task = api().rescuePutBattery("B1000001", "CAB1002").execute().body().getId();
        ResuecOpenReturnActivity result = Robolectric.buildActivity(ResuecOpenReturnActivity.class,
                new Intent().putExtra("strId", String.valueOf(task)).putExtra("returnUeSn", "B1000001").putExtra("type", "1")).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        settle();
        // With the door still open after settling, llView stays hidden.
        assertEquals(View.GONE, result.findViewById(R.id.llView).getVisibility());
        // Closing three hours from now puts the return past the two-hour window, so the server
        // charges the overtime fee.
        OrderRoutes.closeDoor(server, task, LocalDateTime.now().plusHours(3));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitUntil(() -> text(result, R.id.tvResuceState).equals("救援超时"));
        assertEquals("本次救援超时，扣除租电押金50.0元", text(result, R.id.tvOverTime));
        // Rental 401's deposit reads 250.0 after the 50.0 charge shown on screen.
        assertEquals(250.0, OrderRoutes.record(server, "rentals", "orderId", 401).get("deposit").getAsDouble(), 0);
    }
}
