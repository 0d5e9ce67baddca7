/*
 * Orders a bike on the confirm-order screen: prices with deposit and coupon, payment through a
 * payment app or the deposit-free route, and the refusals for a rented, unknown or blocked bike.
 * Each test logs in, caches the user's details and opens the screen with a bike's ueSn through a
 * helper, or reaches it from a store page by scanning. Payment is completed with server.markPaid,
 * and the return from the payment app is played by pausing and resuming the controller, after
 * which the server's records show whether the bike was rented.
 */
package com.talvotia.trip.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvotia.trip.R;
import com.talvotia.trip.modev2.home.ui.activity.ScreenResultDetailsActivity;
import com.talvotia.trip.modev2.me.ui.activity.MyVehicleActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.SelectCouponActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.ConfirmVehicleOrderActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.ScanQrCodeActivity;

import com.talvotia.trip.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Job 23: order and pay a bike. */
public class OrderBikeTest extends BikeTest {

    /**
     * The token passed to login is built from the user id, as in the other tests.
     */
    private ActivityController<ConfirmVehicleOrderActivity> order(int userId, String ueSn) {
        loginAs(userId, "token-user-" + userId);
        userSeen();
        ActivityController<ConfirmVehicleOrderActivity> c = Robolectric.buildActivity(ConfirmVehicleOrderActivity.class,
                new Intent(context, ConfirmVehicleOrderActivity.class).putExtra("ueSn", ueSn)).setup();
        settle();
        return c;
    }

    @Test
    public void aBikeWithDepositAndCouponIsTheUsersOncePaid() {
        ActivityController<ConfirmVehicleOrderActivity> c = order(2, "C100000000001");
        ConfirmVehicleOrderActivity a = c.get();
        assertEquals("西湖租车门店", text(a, R.id.storeName));
        assertEquals(Arrays.asList("月租套餐", "周租套餐"), column(a.findViewById(R.id.recyclerView), R.id.packageName));
        // The first package alone costs 299.0.
        assertEquals("¥299.0", text(a, R.id.paymentPrice));
        click(a, R.id.select_deposit_btn);
        // Choosing the deposit adds 500: 299 + 500 = 799, and the rented order's deposit below is
        // 500.
        assertEquals("¥799.0", text(a, R.id.paymentPrice));
        click(a, R.id.coupon_tv);
        Intent pick = next(a, SelectCouponActivity.class);
        // The coupon picker gets the first package's id, 701, as a string extra.
        assertEquals("701", pick.getStringExtra("storePackageId"));
        // The chosen coupon comes back as the result of the caught request.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, pickCoupon(pick, "月租满减券"));
        // The coupon takes 20 off: 799 - 20 = 779.
        assertEquals("¥779.0", text(a, R.id.paymentPrice));
        click(a, R.id.ZFB_click);
        click(a, R.id.commit_btn);
        settle();
        Intent alipay = shadowOf(a).getNextStartedActivity();
        // The data URI is passed as the message, so a failing check prints it.
        assertTrue(alipay.getDataString(), alipay.getDataString().startsWith("alipayqr://") && alipay.getDataString().contains("total_amount=779.00"));
        JsonObject charge = record("rentOrders", "userId", 2);
        assertTrue(server.markPaid(charge.get("orderNo").getAsString()));
        // Resuming after markPaid lets the screen find the order paid and move on to the user's
        // bike.
        c.pause().resume();
        settle();
        next(a, MyVehicleActivity.class);
        JsonObject rented = record("carOrders", "ueSn", "C100000000001");
        assertEquals("C100000000001", rented.get("ueSn").getAsString());
        assertEquals(500.0, rented.get("deposit").getAsDouble(), 0);
        // Coupon 6 is marked used only once the order is paid.
        assertTrue(record("userCoupons", "id", 6).get("used").getAsBoolean());
    }

    /**
     * The bike is reached by scanning on a store page instead of by opening the order screen with
     * a ueSn.
     */
    @Test
    public void aCarScannedOnAStorePageIsRentedAndTheStoreCountsOneFreeCarLess() {
        loginAs(2, "token-user-2");
        certified(2);
        // The camera grant comes before the tap that starts the scanner.
        grant(Manifest.permission.CAMERA);
        ScreenResultDetailsActivity store = storePage("102");
        assertEquals(Arrays.asList("2"), column(store.findViewById(R.id.recyclerView), R.id.surplusNum));
        click(((RecyclerView) store.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.commit_btn));
        Intent scan = next(store, ScanQrCodeActivity.class);
        // The scanner's answer is fed back by hand, using the same fields that scanned builds.
        shadowOf(store).receiveResult(scan, Activity.RESULT_OK, scanned("C100000000007"));
        ActivityController<ConfirmVehicleOrderActivity> c = Robolectric.buildActivity(ConfirmVehicleOrderActivity.class,
                next(store, ConfirmVehicleOrderActivity.class)).setup();
        settle();
        assertEquals("海岸城租车门店", text(c.get(), R.id.storeName));
        click(c.get(), R.id.select_deposit_btn);
        click(c.get(), R.id.ZFB_click);
        click(c.get(), R.id.commit_btn);
        settle();
        // Deposit chosen, then payment option, then commit, the same order of taps as the first
        // test.
        assertTrue(server.markPaid(record("rentOrders", "userId", 2).get("orderNo").getAsString()));
        c.pause().resume();
        settle();
        assertEquals(2, record("carOrders", "ueSn", "C100000000007").get("userId").getAsInt());
        // A new store page is opened, since the first one read its counts when it was built; the
        // free count has dropped from 2 to 1.
        assertEquals(Arrays.asList("1"), column(storePage("102").findViewById(R.id.recyclerView), R.id.surplusNum));
    }

    /**
     * The store id goes in as a string extra.
     */
    private ScreenResultDetailsActivity storePage(String storeId) {
        ScreenResultDetailsActivity a = Robolectric.buildActivity(ScreenResultDetailsActivity.class,
                new Intent(context, ScreenResultDetailsActivity.class).putExtra("storeId", storeId)).setup().get();
        settle();
        return a;
    }

    @Test
    public void packageTipsShowTheChargeRules() {
        ConfirmVehicleOrderActivity a = order(2, "C100000000001").get();
        click(a, R.id.package_tips_btn);
        // With no AppSet stored, tapping the tips shows nothing, so no text view with that id
        // exists.
        assertEquals(null, a.findViewById(R.id.text));
        // The tips are read from the stored AppSet JSON when tapped, so storing it here is enough
        // for the next tap.
        SPUtils.getInstance().put("AppSet", "{\"packageChargeDesc\":\"按套餐天数计费\"}");
        click(a, R.id.package_tips_btn);
        assertEquals("按套餐天数计费", text(a, R.id.text));
    }

    @Test
    public void anUnpaidOrderFailsAndTheBikeStaysFree() {
        // No markPaid is called, so the check on resume finds the order unpaid.
        ActivityController<ConfirmVehicleOrderActivity> c = order(2, "C100000000001");
        click(c.get(), R.id.select_deposit_btn);
        click(c.get(), R.id.ZFB_click);
        click(c.get(), R.id.commit_btn);
        settle();
        c.pause().resume();
        settle();
        assertEquals("交易失败", toast());
        assertNull(record("carOrders", "ueSn", "C100000000001"));
        // A failed order leaves no order record and no renter on the bike.
        assertFalse(record("bikes", "ueSn", "C100000000001").has("renterId"));
    }

    @Test
    public void depositFreeGoesThroughWeChatPayScoreAndAPackageWithoutItChargesTheDeposit() {
        // The deposit is left unchosen here, which takes the deposit-free route.
        ConfirmVehicleOrderActivity a = order(2, "C100000000001").get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.deposit_layout).getVisibility());
        click(a, R.id.ZFB_click);
        click(a, R.id.commit_btn);
        settle();
        // That route makes a record for user 2 tied to package 701 before the toast appears.
        JsonObject auth = record("wxScoreOrders", "userId", 2);
        assertEquals(701, auth.get("productId").getAsInt());
        assertEquals("请升级微信版本", toast());
        RecyclerView packages = a.findViewById(R.id.recyclerView);
        // Picking the second package hides the deposit choice and sets the price to 589.0.
        click(packages.getChildAt(1));
        assertEquals(View.GONE, a.findViewById(R.id.deposit_layout).getVisibility());
        assertEquals("¥589.0", text(a, R.id.paymentPrice));
    }

    @Test
    public void aBikeRentedByAnotherOrUnknownIsRefused() {
        // C100000000006 is the bike user 4 has rented in the my-bike tests; the screen hides its
        // content and shows a toast.
        ConfirmVehicleOrderActivity a = order(2, "C100000000006").get();
        assertEquals("该车辆已被租用", toast());
        assertEquals(View.GONE, a.findViewById(R.id.root_view).getVisibility());
        // The helper logs in again and opens a second screen for an unknown ueSn.
        order(2, "C999999999999");
        assertEquals("车辆不存在", toast());
    }

    @Test
    public void aBatteryRenterMustReturnTheBatteryBeforeRentingABike() {
        // Order 901's status is changed before the screen opens, so the screen loads that state.
        record("carOrders", "id", 901).addProperty("status", 4);
        ConfirmVehicleOrderActivity a = order(1, "C100000000001").get();
        click(a, R.id.commit_btn);
        settle();
        assertEquals("当前已租电池，请先退租电池再租车", toast());
        // The refusal comes before any charge, so user 1 has no charge record.
        assertNull(record("rentOrders", "userId", 1));
    }
}
