/*
 * Drives the older rental screens against the stub server and checks both what each screen shows
 * and what the server's records hold afterwards. Each test logs in as user 1 or 2 and builds
 * activities with Robolectric. A flow is followed by taking the intent one screen starts and
 * building the next screen from it, and results are handed back with receiveResult where a screen
 * picks something. The myRent helper keeps its controller in a field so closeScreens can destroy
 * it. closeScreens also resets the Alipay pay flag that payWithAlipay sets, so neither carries
 * over into the next test.
 */
package com.talvotia.trip.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.ApplyServiceActivity;
import com.talvotia.trip.activity.CommitRentActivity;
import com.talvotia.trip.activity.InputCodeActivity;
import com.talvotia.trip.activity.InputCodeActivity1;
import com.talvotia.trip.activity.MyRentActivity;
import com.talvotia.trip.activity.PayActivity;
import com.talvotia.trip.activity.RentRecordActivity;
import com.talvotia.trip.activity.SelectOldBatteryActivity;
import com.talvotia.trip.activity.ShopBatteryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.RentRoutes;

/** Job 19: the older rental screens: order with QR, pay, cancel, return, after-sale, history, rent with an old battery, renew. */
public class LegacyRentTest extends RentTest {
    /**
     * Set only by the myRent helper; tests that build MyRentActivity directly leave it null, which
     * closeScreens allows for.
     */
    private ActivityController<MyRentActivity> myRent;

    @After
    public void closeScreens() {
        // Reset on every test, so a test that paid, or failed before reaching myRent, still leaves
        // the next test starting unpaid.
        PayTask.setPaidForTest(false);
        if (myRent != null) myRent.destroy();
    }

    /**
     * Reads a TextView's text by id; a ClassCastException here means the id names another kind of
     * view.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void tapRow(Activity screen, int position, int rowId) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The list has no real window in Robolectric, so measuring it and laying it out into a
        // 1000 by 2000 area is what creates the view holders; without this,
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(rowId).performClick();
    }

    /**
     * Logs in, builds the current-rental screen and waits until the status text is non-empty,
     * which marks the order as loaded; callers then assert on that status.
     */
    private MyRentActivity myRent(long userId, String token) {
        loginAs((int) userId, token);
        myRent = Robolectric.buildActivity(MyRentActivity.class).setup();
        waitUntil(() -> text(myRent.get(), R.id.rent_status).length() > 0);
        return myRent.get();
    }

    /**
     * Needs a dialog to have been shown already; it presses the positive button of the most recent
     * one, since cancelling an order and requesting a return both ask first.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Looks an order up by its id among the server's legacyRentOrders records.
     */
    private JsonObject order(long id) {
        return RentRoutes.record(server, "legacyRentOrders", "id", id);
    }

    /** Alipay is on the phone; it pays when paid is true. */
    private PayActivity payWithAlipay(Intent start, boolean paid) {
        // Registering a package under Alipay's package name makes the pay screen see the app as
        // installed; alipayNeedsItsApp skips this step and gets the not-installed toast instead.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(context.getPackageManager()).installPackage(alipay);
        PayTask.setPaidForTest(paid);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, start).setup().get();
        click(pay, R.id.commit_btn);
        return pay;
    }

    @Test
    public void rentAGroupWithAnOldBattery() {
        loginAs(2, "token-user-2");
        Activity input = Robolectric.buildActivity(InputCodeActivity.class).setup().get();
        // The first tap comes with an empty field, which must stop at a toast and start nothing.
        click(input, R.id.next_btn);
        assertEquals("请输入电池识别码", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.input_et)).setText("G100000001");
        click(input, R.id.next_btn);
        // The code screen starts the commit screen, which is built here from that intent; it then
        // loads the battery group for code G100000001, four batteries.
        Activity commit = Robolectric.buildActivity(CommitRentActivity.class, shadowOf(input).getNextStartedActivity()).setup().get();
        waitUntil(() -> text(commit, R.id.battery_name).equals("天能(48V20AH)"));
        assertEquals("数量: 4只   >", text(commit, R.id.battery_num));
        // Tapping the first rent-period row loads its price: rent 100.00 and a deposit of 400.00
        // for the four batteries.
        tapRow(commit, 0, R.id.time);
        waitUntil(() -> text(commit, R.id.rent).equals("¥ 100.00"));
        assertEquals("¥ 400.00", text(commit, R.id.deposit));

        click(commit, R.id.select_old_battery);
        Intent pick = shadowOf(commit).getNextStartedActivity();
        Activity old = Robolectric.buildActivity(SelectOldBatteryActivity.class, pick).setup().get();
        waitUntil(() -> ((RecyclerView) old.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        tapRow(old, 0, R.id.root_view);
        // Robolectric does not route results between separately built activities, so the picker's
        // result code and intent are handed to the commit screen by hand.
        shadowOf(commit).receiveResult(pick, shadowOf(old).getResultCode(), shadowOf(old).getResultIntent());
        assertEquals("48V20AH(旧电池组A)", text(commit, R.id.old_battery_name));

        // Submitting before ticking the agreement only shows a toast; the second submit, after
        // agree_deal_btn, goes through.
        click(commit, R.id.commit_btn);
        assertEquals("请阅读并同意《租赁服务协议》", ShadowToast.getTextOfLatestToast());
        click(commit, R.id.agree_deal_btn);
        click(commit, R.id.commit_btn);
        waitUntil(() -> shadowOf(commit).peekNextStartedActivity() != null);
        assertEquals(MyRentActivity.class.getName(), shadowOf(commit).getNextStartedActivity().getComponent().getClassName());
        // The new order is id 504 at status 0. Its stored deposit of 320.00 is 80 below the 400.00
        // shown before the old group was picked, and picking that group marks old battery record
        // 71 as used.
        JsonObject created = order(504);
        assertEquals(0, created.get("status").getAsInt());
        assertEquals("320.00", created.get("deposit").getAsString());
        assertEquals("470.00", created.get("totalMoney").getAsString());
        assertTrue(RentRoutes.record(server, "oldElectrics", "id", 71).get("used").getAsBoolean());
    }

    @Test
    public void payTheConfirmedOrder() {
        // User 2's current order, 503, is unpaid, so the screen offers pay_btn, which starts the
        // pay screen with the price as an extra.
        MyRentActivity screen = myRent(2, "token-user-2");
        assertEquals("待支付", text(screen, R.id.rent_status));
        click(screen, R.id.pay_btn);
        Intent start = shadowOf(screen).getNextStartedActivity();
        assertEquals("¥ 550.00", start.getStringExtra("price"));
        PayActivity pay = payWithAlipay(start, true);
        waitUntil(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // markPaid succeeds for this order number after the Alipay step, unlike in
        // alipayNeedsItsApp. The order then moves to status 2, the same status a renting order has
        // in returnRequestAndItsCancel.
        assertTrue(server.markPaid("L202401020003"));
        assertEquals(2, order(503).get("status").getAsInt());
    }

    @Test
    public void alipayNeedsItsApp() {
        loginAs(2, "token-user-2");
        // The pay screen gets order 503 directly and Alipay is never installed; settle lets the
        // tap's work finish before the toast is read.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("orderId", 503L)).setup().get();
        click(pay, R.id.commit_btn);
        settle();
        assertEquals("您尚未安装支付宝,无法使用支付宝支付", ShadowToast.getTextOfLatestToast());
        assertEquals(false, server.markPaid("L202401020003"));
    }

    @Test
    public void renewPaysTheRestOfTheAdvance() {
        // User 1's order 501 is renting, shown as 租赁中, so continue_rent opens the commit screen
        // for a renewal with two period rows.
        MyRentActivity screen = myRent(1, "token-user-1");
        assertEquals("租赁中", text(screen, R.id.rent_status));
        click(screen, R.id.continue_rent);
        Activity commit = Robolectric.buildActivity(CommitRentActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        waitUntil(() -> ((RecyclerView) commit.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        // The second row's period makes the amount to pay 220.00, and that same figure is passed
        // to the pay screen as its price.
        tapRow(commit, 1, R.id.time);
        waitUntil(() -> text(commit, R.id.real_pay_money).equals("¥ 220.00"));
        click(commit, R.id.agree_deal_btn);
        click(commit, R.id.commit_btn);
        waitUntil(() -> shadowOf(commit).peekNextStartedActivity() != null);
        Intent start = shadowOf(commit).getNextStartedActivity();
        assertEquals("¥ 220.00", start.getStringExtra("price"));
        PayActivity pay = payWithAlipay(start, true);
        waitUntil(pay::isFinishing);
        // The renewal gets its own order number, stored on order 501. Only marking that number
        // paid moves the expiry to 2030-04-01 and brings advanceMoney to 0.00.
        String renewNo = order(501).get("renewOrderNo").getAsString();
        assertTrue(server.markPaid(renewNo));
        assertEquals("2030-04-01", order(501).get("expireDate").getAsString().substring(0, 10));
        assertEquals("0.00", order(501).get("advanceMoney").getAsString());
    }

    @Test
    public void currentOrderShowsItsQrCode() {
        MyRentActivity screen = myRent(1, "token-user-1");
        assertEquals("超威(60V20AH)", text(screen, R.id.battery_name));
        // The QR image must have been drawn as a bitmap, so a null drawable or a drawable of
        // another kind fails here.
        assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.qrcode_img)).getDrawable()).getBitmap());
        click(screen, R.id.rent_num);
    }

    @Test
    public void afterSaleWithAReason() {
        loginAs(1, "token-user-1");
        MyRentActivity screen = myRent(1, "token-user-1");
        // customer_service opens the after-sale form, and an empty reason stops at a toast.
        click(screen, R.id.customer_service);
        Activity apply = Robolectric.buildActivity(ApplyServiceActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        click(apply, R.id.commit_btn);
        assertEquals("请输入申请原因", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.reason_et)).setText("电池续航变短");
        click(apply, R.id.commit_btn);
        // Once the form finishes, order 501 is at status 4. The rental screen, still open, shows
        // 售后中 and relabels its button to 取消售后 for undoing the request.
        waitUntil(apply::isFinishing);
        assertEquals(4, order(501).get("status").getAsInt());
        waitUntil(() -> text(screen, R.id.rent_status).equals("售后中"));
        assertEquals("取消售后", text(screen, R.id.customer_service));
    }

    @Test
    public void returnRequestAndItsCancel() {
        MyRentActivity screen = myRent(1, "token-user-1");
        // A return request asks for confirmation first. Once accepted, the same button reads 取消退租,
        // and tapping it again undoes the request without a dialog, bringing the order back to
        // status 2.
        click(screen, R.id.cancel_rent);
        confirm();
        waitUntil(() -> text(screen, R.id.rent_status).equals("待确认(退回)"));
        assertEquals("取消退租", text(screen, R.id.cancel_rent));
        click(screen, R.id.cancel_rent);
        waitUntil(() -> text(screen, R.id.rent_status).equals("租赁中"));
        assertEquals(2, order(501).get("status").getAsInt());
    }

    @Test
    public void cancelThePendingOrder() {
        MyRentActivity screen = myRent(2, "token-user-2");
        // Cancelling the unpaid order 503 sets it to status 3 and leaves no current order, so the
        // empty view shows.
        click(screen, R.id.cancel_btn);
        confirm();
        waitUntil(() -> screen.findViewById(R.id.no_data_view).getVisibility() == View.VISIBLE);
        assertEquals(3, order(503).get("status").getAsInt());
    }

    @Test
    public void historyOpensAnOldOrder() {
        MyRentActivity screen = myRent(1, "token-user-1");
        // The toolbar's right action opens the history list, whose one row is the finished order
        // 502.
        click(screen, R.id.tv_toolbar_right);
        Activity history = Robolectric.buildActivity(RentRecordActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        waitUntil(() -> ((RecyclerView) history.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        tapRow(history, 0, R.id.root_view);
        Intent old = shadowOf(history).getNextStartedActivity();
        assertEquals(502L, old.getLongExtra("theOrderId", 0));
        // Opened with theOrderId, the rental screen shows that past order as 已完成(退回) and starts no
        // other screen on its own.
        Activity shown = Robolectric.buildActivity(MyRentActivity.class, old).setup().get();
        waitUntil(() -> text(shown, R.id.rent_status).equals("已完成(退回)"));
        assertNull(shadowOf(shown).getNextStartedActivity());
    }

    @Test
    public void typedStandByGroupForAnOrderAwaitingReplacement() {
        // Status 41 is set on the order record before the screen loads it; the screen shows it as
        // 待更换 with the store-scan action visible.
        order(501).addProperty("status", 41);
        MyRentActivity screen = myRent(1, "token-user-1");
        assertEquals("待更换", text(screen, R.id.rent_status));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scan_mendian).getVisibility());
        // The code is typed on a separate code screen. The rental screen that is already open is
        // then expected to move to 售后中, and the order keeps the typed code as tempGroupCode.
        Activity input = Robolectric.buildActivity(InputCodeActivity1.class).setup().get();
        ((EditText) input.findViewById(R.id.input_et)).setText("G100000001");
        click(input, R.id.next_btn);
        waitUntil(() -> text(screen, R.id.rent_status).equals("售后中"));
        assertEquals("G100000001", order(501).get("tempGroupCode").getAsString());
    }

    @Test
    public void shopBatteriesListsTheStorePackages() {
        loginAs(1, "token-user-1");
        // Store 21 has two packages, and each list item is a plain string: service, size, period,
        // price and sold count.
        Activity shop = Robolectric.buildActivity(ShopBatteryActivity.class, new Intent().putExtra("storeId", 21L)).setup().get();
        ListView list = shop.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("电池租赁 | 48V 20AH 月租 30天  ¥199.00  已售2", list.getAdapter().getItem(0));
    }
}
