/*
 * Drives the rented battery through swap, return, leave, leave cancellation and return while on
 * leave, as user 1 with the home screen's cached details. Flows pass from the battery info screen
 * through the confirm dialog, the scanner and the manual code entry (typeCode) to a door screen.
 * The door screen asks the stub server for its task on a five-second delay, and nextPoll advances
 * the main looper clock to fire each request. Assertions read both the screen's texts and the
 * server's records through RentRoutes. onLeave edits the server's rental record in place before a
 * screen is opened, so that screen loads the leave state.
 */
package com.talvotia.trip.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.BatteryInfoActivity;
import com.talvotia.trip.activity.EleOpenExchangeActivity;
import com.talvotia.trip.activity.EleOpenReturnActivity;
import com.talvotia.trip.activity.LeaveActivity;
import com.talvotia.trip.activity.LeaveOpenReturnActivity;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.zxing.android.ScanCodeActivity;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.RentRoutes;

/** Jobs 13 and 14: swap and return the rented battery at a cabinet; leave (the battery stored) and its end. */
public class SwapReturnTest extends RentTest {
    /**
     * Writes leaveStart with a 24-hour clock and seconds.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * JUnit runs RentTest's voicePrompts before this, so the voice media are registered before the
     * login.
     */
    @Before
    public void renter() {
        loginAs(1, "token-user-1");
        cachedUser();
    }

    /**
     * Reads a TextView's current text by id; it fails with a ClassCastException if the id is not a
     * TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Five seconds pass: the door screen asks for its task again. */
    private static void nextPoll() {
        // Moving the looper's clock forward runs the delayed poll at once without sleeping;
        // settle() follows before any assertion reads the screen.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        settle();
    }

    /** Taps the row's view (rowId) at position of the list. */
    private static void tapRow(RecyclerView list, int position, int rowId) {
        // A RecyclerView makes no view holders until it is measured and laid out, and without that
        // findViewHolderForAdapterPosition returns null; the 1000x2000 size must be tall enough to
        // hold the row at position.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(rowId).performClick();
    }

    @Test
    public void swapGivesTheFullestBattery() {
        // typeCode returns the intent the entry screen started; setClass keeps its extras (such as
        // the task id) but pins the exchange door screen and adds the cabinet code.
        Intent door = typeCode("0", null, "CAB0001");
        door.setClass(context, EleOpenExchangeActivity.class).putExtra("eleNum", "CAB0001");
        Activity screen = Robolectric.buildActivity(EleOpenExchangeActivity.class, door).setup().get();
        // The first reading must show before the two polls; after them the back button shows, the
        // rental carries the new battery and the old one is in the cabinet.
        waitUntil(() -> text(screen, R.id.tvTotalMiles).equals("预计可行驶45km"));
        nextPoll();
        nextPoll();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlBack).getVisibility());
        assertEquals("预计可行驶60km", text(screen, R.id.tvTotalMiles));
        assertEquals("B2000002", RentRoutes.rental(server, 1).get("ueSn").getAsString());
        assertTrue(RentRoutes.record(server, "cabinets", "uid", "CAB0001").getAsJsonArray("batteries").contains(new JsonPrimitive("B1000001")));
    }

    @Test
    public void returnRefundsTheDeposit() {
        // The return starts from the battery info screen once it shows B1000001; the camera
        // permission lets the return button open the scanner.
        Activity info = Robolectric.buildActivity(BatteryInfoActivity.class).setup().get();
        waitUntil(() -> text(info, R.id.tvBatteryNum).equals("B1000001"));
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(info, R.id.rlReturnBattery);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        // The scanner is built from the intent the confirm dialog caused, and its manual input
        // control opens the code entry screen.
        Activity scanner = Robolectric.buildActivity(ScanCodeActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        scanner.findViewById(R.id.llHandeInput).performClick();
        Intent door = typeCode(shadowOf(scanner).getNextStartedActivity(), "CAB0001");
        // The return door intent carries the battery being handed back.
        assertEquals("B1000001", door.getStringExtra("returnUeSn"));
        Activity screen = Robolectric.buildActivity(EleOpenReturnActivity.class, door).setup().get();
        // After the first poll the back button is still hidden; only after the second do the
        // success text and the back button appear.
        nextPoll();
        assertEquals(View.GONE, screen.findViewById(R.id.rlBack).getVisibility());
        nextPoll();
        assertEquals("电池归还成功", text(screen, R.id.tvReturnState));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlBack).getVisibility());
        // The server then shows the user as not renting, with the balance the stub keeps after the
        // refund.
        assertEquals("未租赁", RentRoutes.rentState(server, 1));
        assertEquals(600.0, RentRoutes.balance(server, 1).doubleValue(), 0);
    }

    @Test
    public void leaveStoresTheBatteryInTheCabinet() {
        Activity info = Robolectric.buildActivity(BatteryInfoActivity.class).setup().get();
        waitUntil(() -> text(info, R.id.tvBatteryNum).equals("B1000001"));
        // Opens the leave screen, picks row 1 of its list, which opens a dialog of day choices,
        // and picks row 2 there; the assertions below expect this choice to give three days.
        click(info, R.id.rl_qjyq);
        Activity leave = Robolectric.buildActivity(LeaveActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        tapRow(leave.findViewById(R.id.recycler_view), 1, R.id.rlBootView);
        Dialog days = ShadowDialog.getLatestDialog();
        tapRow(days.findViewById(R.id.recycler_view), 2, R.id.llBootView);
        days.findViewById(R.id.tvSure).performClick();
        // The camera permission is granted before the leave screen's confirm so that the confirm
        // starts the scanner.
        shadowOf(leave.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        leave.findViewById(R.id.tvSure).performClick();
        Intent scan = shadowOf(leave).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());

        Activity scanner = Robolectric.buildActivity(ScanCodeActivity.class, scan).setup().get();
        scanner.findViewById(R.id.llHandeInput).performClick();
        Intent door = typeCode(shadowOf(scanner).getNextStartedActivity(), "CAB0001");
        assertEquals(LeaveOpenReturnActivity.class.getName(), door.getComponent().getClassName());
        Activity stored = Robolectric.buildActivity(LeaveOpenReturnActivity.class, door).setup().get();
        // Removing the task list makes the first poll fail; putting it back lets the next two
        // succeed, so the screen must keep polling after a failed request.
        JsonElement tasks = server.state().remove("cabinetTasks"); // the first poll fails
        nextPoll();
        server.state().add("cabinetTasks", tasks);
        nextPoll();
        nextPoll();
        assertEquals("电池寄存成功", text(stored, R.id.tvReturnState));
        assertEquals("已请假3天，请关闭柜门", text(stored, R.id.tvReturnRemind));
        assertEquals(3, RentRoutes.rental(server, 1).get("leaveSurplusDays").getAsInt());
    }

    /** User 1's battery has been stored in CAB0001 for a day, with three days of leave left. */
    private JsonObject onLeave() {
        // The returned object is the server's live record, so properties set here are what the
        // screen loads, and later server changes can be read back from it.
        JsonObject rental = RentRoutes.rental(server, 1);
        rental.addProperty("isLeave", 1);
        rental.addProperty("leaveSurplusDays", 3);
        // The start is one day before the current clock, so the leave is always a day old whenever
        // the test runs.
        rental.addProperty("leaveStart", LocalDateTime.now().minusDays(1).format(TIME));
        rental.addProperty("leaveCabinet", "CAB0001");
        return rental;
    }

    @Test
    public void cancellingTheLeaveAddsItsDaysToTheRent() {
        // The leave block appears once the screen has loaded the leave, showing the three days
        // left.
        JsonObject rental = onLeave();
        Activity info = Robolectric.buildActivity(BatteryInfoActivity.class).setup().get();
        waitUntil(() -> info.findViewById(R.id.llQjyq).getVisibility() == View.VISIBLE);
        assertEquals("3天", text(info, R.id.tvQjyqDay));
        click(info, R.id.tvCancleQj);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        waitUntil(info::isFinishing);
        // After cancelling, the same record shows the leave ended and the rental's end date moved
        // to the expected day.
        assertEquals(0, rental.get("isLeave").getAsInt());
        assertEquals("2030-01-02", rental.get("endTime").getAsString().substring(0, 10));
    }

    @Test
    public void returnOnLeaveNeedsNoCabinet() {
        // While on leave the toolbar action returns the rental without scanning a cabinet; the
        // screen then goes home and shows the refund toast.
        onLeave();
        Activity info = Robolectric.buildActivity(BatteryInfoActivity.class).setup().get();
        waitUntil(() -> info.findViewById(R.id.llQjyq).getVisibility() == View.VISIBLE);
        click(info, R.id.tv_toolbar_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(MainV2Activity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertEquals("已退款至账户余额", ShadowToast.getTextOfLatestToast());
        assertEquals("未租赁", RentRoutes.rentState(server, 1));
        // The stored battery stays in the cabinet it was left in.
        assertTrue(RentRoutes.record(server, "cabinets", "uid", "CAB0001").getAsJsonArray("batteries").contains(new JsonPrimitive("B1000001")));
    }

    @Test
    public void aReturnTheServerRefusesIsNotToldAsRefunded() {
        JsonObject rental = onLeave();
        Activity info = Robolectric.buildActivity(BatteryInfoActivity.class).setup().get();
        waitUntil(() -> info.findViewById(R.id.llQjyq).getVisibility() == View.VISIBLE);
        // Marked as returned only after the screen loaded, so the screen still offers the return
        // while the server refuses it.
        rental.addProperty("returned", true); // ended meanwhile, so there is nothing left to refund
        click(info, R.id.tv_toolbar_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        // The refusal must show the failure toast and start no screen, where a success would have
        // gone home.
        waitUntil(() -> "退租失败,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(info).getNextStartedActivity());
    }
}
