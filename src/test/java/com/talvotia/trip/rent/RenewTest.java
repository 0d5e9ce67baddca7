/*
 * Covers renewing user 1's current rental on the newer renewal screen: package choice, coupon, and
 * payment by Alipay or by wallet, including a deposit-free rental backed by a WeChat score
 * authorization. It also covers the older renewal screen and the fee tips. Where a case needs
 * different data, the test changes server records before open(). Each test then checks the
 * rental's new end time, the last rent order, and the wallet and coupon records.
 */
package com.talvotia.trip.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.ReletActivity;
import com.talvotia.trip.activity.RentBatteryReletActivity;
import com.talvotia.trip.event.EventMessage;
import com.talvotia.trip.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.RentRoutes;

/** Job 15: renew the current rental with a package of its store. */
public class RenewTest extends RentTest {
    private ActivityController<RentBatteryReletActivity> controller;
    private RentBatteryReletActivity screen;

    /**
     * Every test here acts as user 1, the user with a current rental.
     */
    @Before
    public void renter() {
        loginAs(1, "token-user-1");
    }

    /**
     * open keeps the controller so a test can pause and resume the screen. It waits until the
     * total shows a price, then settle lets the remaining loading finish.
     */
    private void open() {
        controller = Robolectric.buildActivity(RentBatteryReletActivity.class).setup();
        screen = controller.get();
        waitUntil(() -> text(R.id.tvTotal).startsWith("¥"));
        settle();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The newest rent order is the last one in the list; an empty list makes get(-1) throw.
     */
    private JsonObject lastOrder() {
        JsonArray orders = RentRoutes.list(server, "rentOrders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void renewingWithAlipayExtendsTheRental() {
        open();
        RecyclerView packages = screen.findViewById(R.id.recycleView);
        packages.measure(0, 0);
        packages.layout(0, 0, 2000, 400);
        // Picking the second package sets the package to 549.0 with no deposit for a renewal, so
        // the total is 549.0; the 全场通用券 coupon then brings it to 546.0.
        packages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llWeek).performClick();
        assertEquals("¥549.0", text(R.id.tvSetMeal));
        assertEquals("¥0.0", text(R.id.tvCash));
        assertEquals("¥549.0", text(R.id.tvTotal));
        click(screen, R.id.select_coupon_btn);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, pickCoupon(chooser, "全场通用券"));
        assertEquals("¥546.0", text(R.id.tvTotal));
        packages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llWeek).performClick();
        assertEquals("¥546.0", text(R.id.tvTotal)); // the chosen package tapped again keeps its coupon
        // tapPay leads to an alipayqr link. The test marks that order paid itself, then pauses and
        // resumes the screen, which is how returning from the payment app looks to the screen.
        tapPay(screen, R.id.tvBtnRecharge);
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent alipay = shadowOf(screen).getNextStartedActivity();
        assertTrue(alipay.getDataString().startsWith("alipayqr://"));
        assertTrue(server.markPaid(lastOrder().get("orderNo").getAsString()));
        controller.pause().resume();
        waitUntil(screen::isFinishing);
        assertEquals("续租成功", ShadowToast.getTextOfLatestToast());
        JsonObject rental = RentRoutes.rental(server, 1);
        assertEquals("2030-04-01", rental.get("endTime").getAsString().substring(0, 10));
        // The renewal moves the end to 2030-04-01 and switches the rental to package relation 8,
        // charging 546.00 and marking coupon 1 used.
        assertEquals(8, rental.get("packageRelationId").getAsInt());
        assertEquals("546.00", lastOrder().get("amount").getAsString());
        assertTrue(RentRoutes.record(server, "userCoupons", "id", 1).get("used").getAsBoolean());
    }

    @Test
    public void theOlderRenewalScreenAsksThePaymentStateOfItsOrder() {
        // With the pay task reporting unpaid, the older screen's first attempt ends at the
        // order-cancelled toast. Marking the order paid afterwards and posting an EventMessage
        // makes the screen finish with 续租成功.
        PayTask.setPaidForTest(false);
        ReletActivity older = Robolectric.buildActivity(ReletActivity.class).setup().get();
        waitUntil(() -> ((TextView) older.findViewById(R.id.tvName)).getText().toString().equals("48V 20AH 月租"));
        click(older, R.id.rlPay);
        waitUntil(() -> "支付未完成，订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.markPaid(lastOrder().get("orderNo").getAsString()));
        EventBus.getDefault().post(new EventMessage());
        waitUntil(older::isFinishing);
        assertEquals("续租成功", ShadowToast.getTextOfLatestToast());
        // A renewal on the older screen ends on 2030-01-31.
        assertEquals("2030-01-31", RentRoutes.rental(server, 1).get("endTime").getAsString().substring(0, 10));
    }

    @Test
    public void feeTipsShowTheCachedChargeRule() {
        open();
        // The charge rule is cached after open(), so the screen must read AppSet when the tips
        // button is tapped, not when the screen opened.
        SPUtils.getInstance().put("AppSet", "{\"packageChargeDesc\":\"按套餐天数计费\"}");
        click(screen, R.id.package_tips_btn);
        assertEquals("按套餐天数计费", ((TextView) screen.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void depositFreeRentalRenewsWithItsAuthorization() {
        // The rental has no deposit and a freeOrderNo that matches a USER_CONFIRM authorization of
        // user 1, which makes it deposit-free; the balance of 1000 lets the wallet pay.
        JsonObject rental = RentRoutes.rental(server, 1), authorization = new JsonObject();
        rental.addProperty("deposit", 0.0);
        rental.addProperty("freeOrderNo", "WXS0000000000000001");
        authorization.addProperty("orderNo", "WXS0000000000000001");
        authorization.addProperty("userId", 1);
        authorization.addProperty("status", "USER_CONFIRM");
        RentRoutes.list(server, "wxScoreOrders").add(authorization);
        RentRoutes.record(server, "wallets", "userId", 1).addProperty("unlockBalance", 1000);
        open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.deposit_free_layout).getVisibility());
        assertEquals("¥0.0", text(R.id.tvCash));
        assertEquals("¥199.0", text(R.id.tvTotal));
        // Paying 199.0 from the wallet leaves 1000 - 199 = 801, and the rental runs to 2030-01-31
        // with its deposit still 0.
        tapPay(screen, R.id.tvBtnRecharge);
        waitUntil(screen::isFinishing);
        assertEquals("续租成功", ShadowToast.getTextOfLatestToast());
        assertEquals(801.0, RentRoutes.balance(server, 1).doubleValue(), 0);
        assertEquals(0.0, rental.get("deposit").getAsDouble(), 0);
        assertEquals("2030-01-31", rental.get("endTime").getAsString().substring(0, 10));
    }
}
