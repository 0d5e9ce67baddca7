package com.talvotia.trip.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvotia.trip.R;
import com.talvotia.trip.modev2.me.ui.activity.MyVehicleActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.SelectCouponActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.ConfirmVehicleOrderActivity;

import com.talvotia.trip.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Job 23: order and pay a bike. */
public class OrderBikeTest extends BikeTest {

    private ActivityController<ConfirmVehicleOrderActivity> order(int userId, String ueSn) {
        loginAs(userId, "token-user-" + userId);
        userSeen();
        ActivityController<ConfirmVehicleOrderActivity> c = Robolectric.buildActivity(ConfirmVehicleOrderActivity.class,
                new Intent(context, ConfirmVehicleOrderActivity.class).putExtra("ueSn", ueSn)).setup();
        settle();
        return c;
    }

    @Test
    public void anUnpaidOrderFailsAndTheBikeStaysFree() {
        ActivityController<ConfirmVehicleOrderActivity> c = order(2, "C100000000001");
        click(c.get(), R.id.select_deposit_btn);
        click(c.get(), R.id.ZFB_click);
        click(c.get(), R.id.commit_btn);
        settle();
        c.pause().resume();
        settle();
        assertEquals("交易失败", toast());
        assertNull(record("carOrders", "ueSn", "C100000000001"));
        assertFalse(record("bikes", "ueSn", "C100000000001").has("renterId"));
    }

    @Test
    public void aBikeRentedByAnotherOrUnknownIsRefused() {
        ConfirmVehicleOrderActivity a = order(2, "C100000000006").get();
        assertEquals("该车辆已被租用", toast());
        assertEquals(View.GONE, a.findViewById(R.id.root_view).getVisibility());
        order(2, "C999999999999");
        assertEquals("车辆不存在", toast());
    }
}
