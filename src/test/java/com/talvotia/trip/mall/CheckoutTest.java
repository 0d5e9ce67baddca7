/*
 * Tests checking out store 11's cart and paying, as user 1 or 2 against the test server.
 * checkOut() fills the cart through Api with two of goods 502 and one of 501, opens the order
 * screen for the store and waits for its total. setPaidForTest decides whether payment succeeds,
 * and the @After hook sets it back to failing so no test inherits it. A pay app counts as present
 * only once install() registers its package. Each flow ends by reading the stored order and the
 * cart total.
 */
package com.talvotia.trip.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.CommitOrderActivity;
import com.talvotia.trip.activity.MyAddressActivity;
import com.talvotia.trip.activity.PayMallOrderActivity;
import com.talvotia.trip.model.ItemAddress;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 35: check out a store's cart and pay. */
public class CheckoutTest extends MallTest {

    @After
    public void abandonPayments() {
        PayTask.setPaidForTest(false);
    }

    /**
     * The cart is filled on the server before the screen is built, so the screen's first load
     * already has 120.00 to show.
     */
    private CommitOrderActivity checkOut(int userId) {
        loginAs(userId, "token-user-" + userId);
        Api.call(a -> a.addCart(11, 502, 2));
        Api.call(a -> a.addCart(11, 501, 1));
        CommitOrderActivity screen = Robolectric.buildActivity(CommitOrderActivity.class,
                new Intent(context, CommitOrderActivity.class).putExtra("storeId", 11L)).setup().get();
        waitUntil(() -> text(screen.getWindow().getDecorView(), R.id.sum_price).length() > 0);
        return screen;
    }

    /** The user's newest mall order of a status, as the server keeps it. */
    private static JSONObject newestOrder(int status) {
        // Takes the first order on page 1 of that status, which the tests treat as the newest.
        return Api.call(a -> a.getOrders(status, 1, 10)).getJSONArray("result").getJSONObject(0).getJSONObject("mallOrder");
    }

    @Test
    public void checkOutAndPayWithAlipay() {
        install("com.eg.android.AlipayGphone");
        PayTask.setPaidForTest(true);
        CommitOrderActivity screen = checkOut(1);
        View page = screen.getWindow().getDecorView();
        assertEquals("Rider One", text(page, R.id.receiver_name));
        assertEquals("City Battery Store", text(page, R.id.shop_name));
        assertEquals("¥ 120.00", text(page, R.id.sum_price));
        assertEquals("Phone holder", text(row(screen.findViewById(R.id.recycler_view), 0), R.id.goods_name));
        // The toggle switches the order to send type 1, which the stored order shows below.
        click(screen.findViewById(R.id.send_type_img));

        click(screen.findViewById(R.id.commit_btn));
        waitUntil(screen::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JSONObject order = newestOrder(0);
        assertEquals("120.00", order.getString("totalMoney"));
        assertEquals(1, order.getIntValue("sendType"));
        assertEquals("0.00", Api.cartTotal(11));
        // markPaid has the server record payment for the order number, and the same order is then
        // first in status 5.
        assertTrue(server.markPaid(order.getString("orderNo")));
        assertEquals(order.getLong("id"), newestOrder(5).getLong("id"));
    }

    /**
     * User 2 has no receiver on screen, so commit first asks for one. Once one is picked, each pay
     * choice is refused because neither app is installed, and the cart stays at 120.00.
     */
    @Test
    public void anOrderNeedsAReceiverAndAnInstalledPayApp() {
        CommitOrderActivity screen = checkOut(2);
        click(screen.findViewById(R.id.commit_btn));
        assertEquals("请添加收货人信息", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.select_address_view));
        // The shadow captures the picker, started for a result with flag 1, so the pick can be
        // delivered by hand.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MyAddressActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1, picker.intent.getIntExtra("flag", 0));
        // The address is created on the server and its id is read back, so the returned object
        // matches a stored row.
        Api.call(a -> a.addNewAddressByLocation("Rider Two", "13800000002", "广东省", "深圳市", "宝安区", "西乡3号", 0, 113.88, 22.57));
        ItemAddress address = new ItemAddress();
        address.setId(Api.call(a -> a.getAddressList()).getJSONArray("result").getJSONObject(0).getLongValue("id"));
        address.setName("Rider Two");
        address.setAddressDetail("广东省深圳市宝安区西乡3号");
        shadowOf(screen).receiveResult(picker.intent, 1, new Intent().putExtra("address", address));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.receiver_info_view).getVisibility());
        assertEquals("广东省深圳市宝安区西乡3号", text(screen.getWindow().getDecorView(), R.id.receiver_address));

        click(screen.findViewById(R.id.wxpay_view));
        click(screen.findViewById(R.id.commit_btn));
        assertEquals("您尚未安装微信,无法使用微信支付", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.alipay_view));
        click(screen.findViewById(R.id.commit_btn));
        assertEquals("您尚未安装支付宝,无法使用支付宝支付", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("120.00", Api.cartTotal(11));
    }

    /**
     * Payment was left failing, so the screen stays open, but the order already exists and the
     * cart was emptied.
     */
    @Test
    public void anAbandonedPaymentLeavesTheOrderUnpaid() {
        install("com.eg.android.AlipayGphone");
        CommitOrderActivity screen = checkOut(1);
        click(screen.findViewById(R.id.commit_btn));
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("0.00", Api.cartTotal(11));
        assertEquals("120.00", newestOrder(0).getString("totalMoney"));
    }

    /**
     * Pays existing order 101 from the pay screen, which shows the price extra as given.
     */
    @Test
    public void payAnOrderLater() {
        install("com.eg.android.AlipayGphone");
        PayTask.setPaidForTest(true);
        loginAs(1, "token-user-1");
        PayMallOrderActivity screen = Robolectric.buildActivity(PayMallOrderActivity.class, new Intent(context, PayMallOrderActivity.class)
                .putExtra("orderId", 101L).putExtra("price", "¥ 120.00")).setup().get();
        assertEquals("¥ 120.00", text(screen.getWindow().getDecorView(), R.id.total_price));
        click(screen.findViewById(R.id.commit_btn));
        waitUntil(screen::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.markPaid("M202401050001"));
    }
}
