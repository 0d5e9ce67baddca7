/*
 * Tests where a typed cabinet code leads, given the user's rent state. A user who is not renting
 * goes to the rent screen. A renting user gets an exchange task, or a return task with scanType 1.
 * A user with a paid order but no battery takes one. An unknown or blank code leads nowhere.
 * typeCode and paidRentOrder come from RentTest, and the tasks the server creates are looked up by
 * the strId extra of the started intent.
 */
package com.talvotia.trip.rent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talvotia.trip.R;
import com.talvotia.trip.activity.EleOpenActivity;
import com.talvotia.trip.activity.EleOpenReturnActivity;
import com.talvotia.trip.activity.InputNumActivity;
import com.talvotia.trip.activity.RentBatteryActivity;

import com.google.gson.JsonObject;
import com.talvotia.trip.event.FailureCodeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.RentRoutes;

/** Job 11: a typed cabinet code goes where the user's rent state leads. */
public class CodeRouteTest extends RentTest {

    @Test
    public void notRentingOpensTheRentScreenForTheCabinet() {
        loginAs(2, "token-user-2");
        // The spaces around the code are trimmed, so the extra reads CAB0001.
        Intent next = typeCode("0", null, " CAB0001 ");
        assertEquals(RentBatteryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CAB0001", next.getStringExtra("ele_num"));
    }

    @Test
    public void rentingSwapsAtTheCabinet() {
        loginAs(1, "token-user-1");
        Intent next = typeCode("0", null, "CAB0001");
        assertEquals(EleOpenActivity.class.getName(), next.getComponent().getClassName());
        // The task the server created is found by the strId the intent carries.
        JsonObject task = RentRoutes.record(server, "cabinetTasks", "id", next.getStringExtra("strId"));
        assertEquals("exchange", task.get("kind").getAsString());
        assertEquals("B1000001", task.get("ueSn").getAsString());
    }

    @Test
    public void rentingWithReturnTypeReturnsTheBattery() {
        loginAs(1, "token-user-1");
        // scanType 1 together with the battery B1000001 asks for a return instead of an exchange.
        Intent next = typeCode("1", "B1000001", "CAB0001");
        assertEquals(EleOpenReturnActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B1000001", next.getStringExtra("returnUeSn"));
        assertEquals("return", RentRoutes.record(server, "cabinetTasks", "id", next.getStringExtra("strId")).get("kind").getAsString());
    }

    @Test
    public void paidWithoutBatteryTakesOneFromTheCabinet() {
        loginAs(2, "token-user-2");
        // A paid order with no battery makes the code lead to taking a battery instead of to the
        // rent screen.
        paidRentOrder(2);
        Intent next = typeCode("0", null, "CAB0001");
        assertEquals(EleOpenActivity.class.getName(), next.getComponent().getClassName());
        // The rental now holds B2000002 and the user's rent state has changed with it.
        assertEquals("B2000002", RentRoutes.rental(server, 2).get("ueSn").getAsString());
        assertEquals("租赁中", RentRoutes.rentState(server, 2));
    }

    @Test
    public void unknownCabinetIsReported() {
        loginAs(1, "token-user-1");
        Failures listener = new Failures();
        List<String> messages = listener.messages;
        // EventBus.getDefault is shared by every test, so the listener is unregistered in finally
        // even when an assert fails.
        EventBus.getDefault().register(listener);
        try {
            Activity screen = Robolectric.buildActivity(InputNumActivity.class, new Intent().putExtra("scanType", "0")).setup().get();
            ((EditText) screen.findViewById(R.id.etCodeNum)).setText("CAB9999");
            screen.findViewById(R.id.rlOpenDoor).performClick();
            // The failure arrives asynchronously as a FailureCodeEvent.
            waitUntil(() -> !messages.isEmpty());
            assertEquals("[电柜不存在]", messages.toString());
            assertEquals(null, shadowOf(screen).getNextStartedActivity());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    /** The messages of the failures the network layer reports. */
    public static class Failures {
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void on(FailureCodeEvent e) {
            messages.add(e.getMag());
        }
    }

    @Test
    public void emptyCodeAsksForOne() {
        loginAs(2, "token-user-2");
        Activity screen = Robolectric.buildActivity(InputNumActivity.class, new Intent().putExtra("scanType", "0")).setup().get();
        ((EditText) screen.findViewById(R.id.etCodeNum)).setText("  ");
        screen.findViewById(R.id.rlOpenDoor).performClick();
        // No request is made here, so one settle is enough before checking the toast.
        settle();
        assertEquals("请输入二维码编号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
