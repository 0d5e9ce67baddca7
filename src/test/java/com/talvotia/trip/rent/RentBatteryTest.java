/*
 * Rents a battery from a cabinet on RentBatteryActivity as user 2, who has no rental. openAt
 * passes the cabinet number as ele_num and waits until a package price shows. The deposit-free
 * mode is the default, and select_payment_amount_layout switches to paying a deposit. With a
 * wallet balance of 1000 the rent is paid from the wallet at once; otherwise the test pays through
 * an Alipay link. A paid order leads to the door-opening screen and a cabinet task. Other tests
 * check what is left behind when payment fails, when the cabinet is empty and when it is unknown.
 */
package com.talvotia.trip.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.EleOpenActivity;
import com.talvotia.trip.activity.RentBatteryActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.CouponListActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.SelectCouponActivity;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.RentRoutes;

/** Job 12: rent a battery at a cabinet: package, deposit or deposit-free, coupon, pay, the door opens. */
public class RentBatteryTest extends RentTest {
    /**
     * Kept so payWithAlipay can pause and resume the screen, as happens when returning from the
     * payment app.
     */
    private ActivityController<RentBatteryActivity> controller;
    private RentBatteryActivity screen;

    private void openAt(String cabinet) {
        loginAs(2, "token-user-2");
        controller = Robolectric.buildActivity(RentBatteryActivity.class, new Intent().putExtra("ele_num", cabinet)).setup();
        screen = controller.get();
        // The package price showing marks that the cabinet's packages have loaded;
        // unknownCabinetOffersNoPackage builds its screen without this helper, because no price
        // ever shows for CAB9999.
        waitUntil(() -> text(R.id.tvSetMeal).startsWith("¥"));
        settle();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The newest order is the last one in the list; an empty list makes get(-1) throw.
     */
    private JsonObject lastOrder() {
        JsonArray orders = RentRoutes.list(server, "rentOrders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** Pays with Alipay and returns to the screen; the order is paid first where paid is true. */
    private void payWithAlipay(boolean paid) {
        tapPay(screen, R.id.tvBtnRecharge);
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent alipay = shadowOf(screen).getNextStartedActivity();
        // The started intent must be an Alipay scan link that carries the order's QR code.
        assertTrue(alipay.getDataString().startsWith("alipayqr://platformapi/startapp?saId=10000007&qrcode="));
        // When paid is false the order stays unpaid, so resuming the screen leads to the failure
        // path.
        if (paid) assertTrue(server.markPaid(lastOrder().get("orderNo").getAsString()));
        controller.pause().resume();
    }

    @Test
    public void paidRentOpensTheDoor() {
        openAt("CAB0001");
        // Switching to a deposit adds 300.0 to the 199.0 package, for 499.0; the 电池租赁券 coupon then
        // takes 10 off, giving 489.0.
        click(screen, R.id.select_payment_amount_layout);
        assertEquals("¥300.0", text(R.id.tvCash));
        assertEquals("¥499.0", text(R.id.tvTotal));
        click(screen, R.id.select_coupon_btn);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectCouponActivity.class.getName(), chooser.getComponent().getClassName());
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, pickCoupon(chooser, "电池租赁券"));
        assertEquals("¥489.0", text(R.id.tvTotal));
        RecyclerView packages = screen.findViewById(R.id.recycleView);
        packages.measure(0, 0);
        packages.layout(0, 0, 2000, 400);
        packages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llWeek).performClick();
        assertEquals("¥489.0", text(R.id.tvTotal)); // the chosen package tapped again keeps its coupon

        // payWithAlipay has already waited for the Alipay intent and taken it, so the next started
        // activity is the door screen.
        payWithAlipay(true);
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent door = shadowOf(screen).getNextStartedActivity();
        assertEquals(EleOpenActivity.class.getName(), door.getComponent().getClassName());
        assertEquals("489.00", lastOrder().get("amount").getAsString());
        JsonObject rental = RentRoutes.rental(server, 2);
        assertEquals("B2000002", rental.get("ueSn").getAsString());
        assertEquals(300.0, rental.get("deposit").getAsDouble(), 0);
        // The door screen's strId names the cabinet task that was created, and that task must be a
        // rent task; the rental holds battery B2000002 and the 300.0 deposit.
        assertEquals("rent", RentRoutes.record(server, "cabinetTasks", "id", door.getStringExtra("strId")).get("kind").getAsString());
        // The coupon spent on the order must now be the only entry under the used tab of the
        // coupon list.
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        click(coupons, R.id.used_btn);
        RecyclerView used = coupons.findViewById(R.id.recyclerView);
        waitUntil(() -> used.getChildCount() == 1 && ((TextView) used.getChildAt(0).findViewById(R.id.name)).getText().toString().equals("电池租赁券"));
    }

    @Test
    public void balanceThatCoversTheRentPaysAtOnce() {
        // A balance of 1000 covers the 499.00 total, so no payment app opens and 1000 - 499 =
        // 501.00 remains.
        RentRoutes.record(server, "wallets", "userId", 2).addProperty("unlockBalance", 1000);
        openAt("CAB0001");
        click(screen, R.id.select_payment_amount_layout);
        tapPay(screen, R.id.tvBtnRecharge);
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(ShadowToast.showedToast("余额支付成功"));
        assertEquals(EleOpenActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new BigDecimal("501.00"), RentRoutes.balance(server, 2));
    }

    @Test
    public void unpaidAlipayLeavesNoRental() {
        openAt("CAB0001");
        click(screen, R.id.select_payment_amount_layout);
        payWithAlipay(false);
        // An unpaid Alipay order ends at 交易失败, and the server leaves user 2 without a rental.
        waitUntil(() -> "交易失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未租赁", RentRoutes.rentState(server, 2));
    }

    @Test
    public void depositFreeIsTheDefaultAndNeedsWeChat() {
        openAt("CAB0001");
        // Without the deposit switch the screen is deposit-free, with a 0.0 deposit and a 199.0
        // total. Tapping pay creates a WeChat score authorization but no rent order, and the flow
        // stops at the toast asking for a newer WeChat.
        assertEquals("¥0.0", text(R.id.tvCash));
        assertEquals("¥199.0", text(R.id.tvTotal));
        tapPay(screen, R.id.tvBtnRecharge);
        waitUntil(() -> "需升级微信版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, RentRoutes.list(server, "wxScoreOrders").size());
        assertEquals(0, RentRoutes.list(server, "rentOrders").size());
    }

    @Test
    public void emptyCabinetKeepsThePaidOrderForAnother() {
        RentRoutes.record(server, "wallets", "userId", 2).addProperty("unlockBalance", 1000);
        // CAB0003 has no battery to give out. The Failures subscriber collects the messages posted
        // on the EventBus, and it is unregistered in finally so it cannot catch messages from
        // later tests.
        openAt("CAB0003");
        CodeRouteTest.Failures failures = new CodeRouteTest.Failures();
        EventBus.getDefault().register(failures);
        try {
            tapPay(screen, R.id.tvBtnRecharge);
            waitUntil(() -> !failures.messages.isEmpty());
        } finally {
            EventBus.getDefault().unregister(failures);
        }
        assertEquals("[电柜暂无可用电池]", failures.messages.toString());
        // The wallet payment stays recorded as paid with no battery assigned, and no door screen
        // starts.
        assertEquals("已支付未分电池", RentRoutes.rentState(server, 2));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void unknownCabinetOffersNoPackage() {
        loginAs(2, "token-user-2");
        // There is no wait for a price here, as CAB9999 has no packages; tapping pay only shows
        // the no-package toast and creates no order.
        screen = Robolectric.buildActivity(RentBatteryActivity.class, new Intent().putExtra("ele_num", "CAB9999")).setup().get();
        settle();
        tapPay(screen, R.id.tvBtnRecharge);
        assertEquals("暂无套餐,请联系客服添加套餐", ShadowToast.getTextOfLatestToast());
        assertEquals(0, RentRoutes.list(server, "rentOrders").size());
    }
}
