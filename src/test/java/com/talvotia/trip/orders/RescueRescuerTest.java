/*
 * UI tests of the helper's side of a rescue: seeing the request and its pickup code, and taking a
 * rescue battery from a cabinet with that code. They also cover being refused for a wrong code or
 * an empty cabinet, and the countdown while bringing the battery. Stages are reached through
 * RescueTest's API helpers, and each test ends by checking rescue record 1 on the server.
 */
package com.talvotia.trip.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.talvotia.trip.R;
import com.talvotia.trip.activity.EleOpenActivity;
import com.talvotia.trip.activity.EmergencyPeopleActivity;
import com.talvotia.trip.activity.EmergencyPeopleHaveActivity;
import com.talvotia.trip.activity.InputNumActivity;
import com.talvotia.trip.zxing.android.ScanCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.OrderRoutes;

public class RescueRescuerTest extends RescueTest {

    /**
     * Opens the typing screen with the scanType and takeCode extras taken from the given intent,
     * types the cabinet and presses open; the caller waits for or settles the result.
     */
    private InputNumActivity typeCabinet(Intent scan, String cabinet) {
        InputNumActivity input = Robolectric.buildActivity(InputNumActivity.class, new Intent()
                .putExtra("scanType", scan.getStringExtra("scanType")).putExtra("takeCode", scan.getStringExtra("takeCode"))).setup().get();
        ((EditText) input.findViewById(R.id.etCodeNum)).setText(cabinet);
        input.findViewById(R.id.rlOpenDoor).performClick();
        return input;
    }

    /** The helper sees who asked, where, and the pickup code, and takes a battery from a cabinet with the code. */
    @Test
    public void seeTheRequestAndTakeABatteryWithThePickupCode() throws Exception {
        launched();
        // launched leaves rider 1 logged in, so the test switches to rider 2, the helper.
        loginAs(2, "token-user-2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EmergencyPeopleActivity screen = Robolectric.buildActivity(EmergencyPeopleActivity.class).setup().get();
        String code = rescue().get("pickUpCode").getAsString();
        waitUntil(() -> text(screen, R.id.tvCode).equals(code));
        assertEquals(REQUESTER_PHONE, text(screen, R.id.tvNUm));
        assertEquals("深圳市南山区科技园1号", text(screen, R.id.tvAddress));
        // Registers a package under the map app's name so that clicking lldh starts an activity
        // whose data the test can read.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        click(screen, R.id.lldh); // the point is GPS, as the marker takes it
        // The navigation URI must carry dev=1.
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().contains("&dev=1&"));
        screen.findViewById(R.id.tvTakeBattery).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The scan screen's 手动输入 hands its extras on to the typing screen.
        InputNumActivity input = typeCabinet(scan, "CAB1001");
        waitUntil(() -> shadowOf(input).peekNextStartedActivity() != null);
        assertEquals(EleOpenActivity.class.getName(), shadowOf(input).getNextStartedActivity().getComponent().getClassName());
        // Status 1 and ccuSn B3000001 show the battery was taken from CAB1001.
        assertEquals(1, rescue().get("status").getAsInt());
        assertEquals("B3000001", rescue().get("ccuSn").getAsString());
    }

    /** A wrong pickup code or an empty cabinet opens no door. */
    @Test
    public void noBatteryWithoutTheRightCodeOrFromAnEmptyCabinet() throws Exception {
        launched();
        loginAs(2, "token-user-2");
        String code = rescue().get("pickUpCode").getAsString();
        // Picks a code certain to differ from the real one, whatever that is.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // The intent is built by hand with scanType 4 and the takeCode, without going through the
        // scan screen.
        InputNumActivity input = typeCabinet(new Intent().putExtra("scanType", "4").putExtra("takeCode", wrong), "CAB1001");
        // No screen starts on refusal, so settle lets each request finish before the next one and
        // before the asserts.
        settle();
        InputNumActivity empty = typeCabinet(new Intent().putExtra("scanType", "4").putExtra("takeCode", code), "CAB0003");
        settle();
        assertNull(shadowOf(input).getNextStartedActivity());
        assertNull(shadowOf(empty).getNextStartedActivity());
        // Neither attempt changed the rescue, which is still at status 0.
        assertEquals(0, rescue().get("status").getAsInt());
    }

    /** On the way with the battery: its number, the requester, and the countdown of the two hours. */
    @Test
    public void countdownWhileBringingTheBattery() throws Exception {
        taken();
        // taken leaves rider 2 logged in, which is the helper this screen is for.
        EmergencyPeopleHaveActivity screen = Robolectric.buildActivity(EmergencyPeopleHaveActivity.class).setup().get();
        waitUntil(() -> text(screen, R.id.tvBatteryNum).equals("B3000001"));
        assertEquals(REQUESTER_PHONE, text(screen, R.id.tvNUm));
        String first = text(screen, R.id.tvTime);
        assertTrue(first, first.startsWith("01:59:"));
        // Sleeping past one real second and then running a second of looper time makes the
        // countdown tick; times of the same mm:ss shape compare character by character, so a
        // smaller string means less time left.
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(text(screen, R.id.tvTime).compareTo(first) < 0);
    }
}
