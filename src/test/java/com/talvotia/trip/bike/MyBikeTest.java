/*
 * Exercises user 4's my-bike screen: the state it shows, lock commands sent over Bluetooth or over
 * the network, the map of the bike's place, renewal by payment and ending the rental. Every test
 * opens the screen through one helper that logs in and caches the user's details first, so the
 * screen sees the same starting state each time. Bluetooth reach is switched with
 * TbitBle.setReachable, and the server's bike, order and rental records are read back through
 * record, so the checks see what the taps changed.
 */
package com.talvotia.trip.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvotia.trip.R;
import com.talvotia.trip.modev2.me.ui.activity.CurrentVehicleActivity;
import com.talvotia.trip.modev2.me.ui.activity.MyVehicleActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.ConfirmVehicleOrderActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.FinishCarActivity;
import com.tbit.tbitblesdk.Bike.TbitBle;

import org.junit.Test;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 24: my bike. */
public class MyBikeTest extends BikeTest {

    /**
     * Caching the user's details comes before building the screen, so the screen finds them when
     * it sets itself up.
     */
    private MyVehicleActivity myBike() {
        loginAs(4, "token-user-4");
        userSeen();
        MyVehicleActivity a = Robolectric.buildActivity(MyVehicleActivity.class).setup().get();
        settle();
        return a;
    }

    /**
     * Looks the bike record up anew on each call, so it reflects every change the screen has made
     * on the server.
     */
    private JsonObject bike() {
        return record("bikes", "ueSn", "C100000000006");
    }

    @Test
    public void myBikeShowsItsStateAndObeysBluetooth() {
        MyVehicleActivity a = myBike();
        assertEquals("C100000000006", text(a, R.id.carUeSn));
        assertEquals("剩余租赁天数", text(a, R.id.surplusDays_name));
        assertEquals("66%", text(a, R.id.battery_number));
        assertEquals("B1000002", text(a, R.id.batteryUeSn));
        click(a, R.id.open_lock_btn);
        settle();
        assertEquals("开锁成功", toast());
        click(a, R.id.close_lock_btn);
        settle();
        assertEquals("锁车成功", toast());
        // With Bluetooth left reachable, no command reached the server's record, so both taps went
        // over Bluetooth alone.
        assertEquals(0, bike().getAsJsonArray("commands").size());
    }

    @Test
    public void outOfBluetoothReachTheCommandsGoOverTheNetwork() {
        MyVehicleActivity a = myBike();
        // From here on the bike can only be reached over the network.
        TbitBle.setReachable(false);
        click(a, R.id.open_lock_btn);
        settle();
        assertEquals("开锁成功", toast());
        assertFalse(bike().get("locked").getAsBoolean());
        click(a, R.id.seek_vehicle_btn);
        settle();
        assertEquals("寻车成功", toast());
        click(a, R.id.close_lock_btn);
        settle();
        assertEquals("锁车成功", toast());
        assertTrue(bike().get("locked").getAsBoolean());
        JsonArray commands = bike().getAsJsonArray("commands");
        // The three command types, in the order the server recorded them, are joined with spaces
        // so that a mismatch shows all three at once.
        assertEquals("0B 09 01", commands.get(0).getAsJsonObject().get("type").getAsString() + " "
                + commands.get(1).getAsJsonObject().get("type").getAsString() + " " + commands.get(2).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void aBikeThatDoesNotAnswerReportsTheCommandFailed() {
        MyVehicleActivity a = myBike();
        TbitBle.setReachable(false);
        // Out of Bluetooth reach and offline, the network command has no way through, so the lock
        // stays shut.
        bike().addProperty("online", false);
        click(a, R.id.open_lock_btn);
        settle();
        assertEquals("开锁失败", toast());
        assertTrue(bike().get("locked").getAsBoolean());
    }

    @Test
    public void theBikesPlaceOpensOnTheMap() {
        MyVehicleActivity a = myBike();
        click(a, R.id.currentLayout);
        Intent map = next(a, CurrentVehicleActivity.class);
        CurrentVehicleActivity current = Robolectric.buildActivity(CurrentVehicleActivity.class, map).setup().get();
        assertEquals("48V 轻便款", text(current, R.id.specName));
        assertEquals("2024-01-12 18:30:00", text(current, R.id.updateTime));
        // The extras are checked to within 0.01 degrees, not exactly.
        assertEquals(30.26, map.getDoubleExtra("latitude", 0), 0.01);
        assertEquals(120.22, map.getDoubleExtra("longitude", 0), 0.01);
    }

    @Test
    public void renewingExtendsTheRentalOncePaid() {
        MyVehicleActivity a = myBike();
        click(a, R.id.renew_car_btn);
        // The controller is kept, not just the activity, so the screen can later be paused and
        // resumed as if coming back from the payment app.
        ActivityController<ConfirmVehicleOrderActivity> c = Robolectric.buildActivity(ConfirmVehicleOrderActivity.class, next(a, ConfirmVehicleOrderActivity.class)).setup();
        settle();
        click(c.get(), R.id.ZFB_click);
        // Choosing the payment option has to come before commit, as in every pay flow of these
        // tests.
        click(c.get(), R.id.commit_btn);
        settle();
        // The started activity's data carries the renewal amount, 299.00.
        assertTrue(shadowOf(c.get()).getNextStartedActivity().getDataString().contains("total_amount=299.00"));
        // markPaid returns true only for an order it knows; the order number comes from user 4's
        // charge record.
        assertTrue(server.markPaid(record("rentOrders", "userId", 4).get("orderNo").getAsString()));
        // The screen asks about the payment on resume, so pausing and resuming stands for coming
        // back from paying.
        c.pause().resume();
        settle();
        next(c.get(), MyVehicleActivity.class);
        JsonObject order = record("carOrders", "id", 901);
        // Order 901's end time has moved on and it now holds three payments.
        assertEquals("2030-01-31 08:00:00", order.get("endTime").getAsString());
        assertEquals(3, order.getAsJsonArray("payments").size());
    }

    @Test
    public void endingTheRentalShowsTheRefundCodeOnceTheBatteryIsBack() {
        MyVehicleActivity a = myBike();
        // While rental 402 is not returned, the tap only shows a toast.
        click(a, R.id.finish_car_btn);
        assertEquals("请先归还电池", toast());
        record("rentals", "orderId", 402).addProperty("returned", true);
        // The screen is opened anew because it read the rental state when it was set up.
        a = myBike();
        click(a, R.id.finish_car_btn);
        FinishCarActivity finish = Robolectric.buildActivity(FinishCarActivity.class, next(a, FinishCarActivity.class)).setup().get();
        settle();
        assertEquals("西湖租车门店", text(finish, R.id.store_name));
        assertNotNull(((ImageView) finish.findViewById(R.id.qr_code_iv)).getDrawable());
        // The refund code is made on the server's order 901 record and starts with RF901.
        assertTrue(record("carOrders", "id", 901).get("refundCode").getAsString().startsWith("RF901"));
    }
}
