/*
 * Tests user 1's mall orders against the test server: the status tabs of the order list, the
 * detail screen's pay, cancel and confirm-receipt actions, and evaluation. tab() switches the
 * pager and returns the matching fragment's list once it has rows or shows its empty view.
 * status() reads an order's stored status through Api, so each action is checked on the server as
 * well as on screen. The @After hook sets payment back to failing for the next test.
 */
package com.talvotia.trip.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.OrderDetailActivity;
import com.talvotia.trip.activity.PublishEvaluateActivity;
import com.talvotia.trip.activity.ShoppingOrderListActivity;
import com.talvotia.trip.holder.BaseViewHolder;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 36: mall orders by state, an order's detail, cancel, confirm receipt, evaluate. */
public class MallOrdersTest extends MallTest {

    @After
    public void abandonPayments() {
        PayTask.setPaidForTest(false);
    }

    /** The order list of a status tab, once loaded. */
    private static RecyclerView tab(ShoppingOrderListActivity screen, int index) {
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(index);
        // Fragments are matched by their type argument rather than by pager position, since
        // several tab fragments can be held at once. The wait also ends for a tab with no orders.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") != index) continue;
            RecyclerView list = f.getView().findViewById(R.id.recycler_view);
            waitUntil(() -> list.getAdapter().getItemCount() > 0 || f.getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
            return list;
        }
        // Reached when no fragment has the index as its type.
        throw new AssertionError("no tab " + index);
    }

    /**
     * The tests see stored statuses move: 102 from 2 to 3 on confirmed receipt, 101 to 1 once
     * paid, and 104 to 4 once evaluated.
     */
    private static int status(long orderId) {
        return Api.call(a -> a.getOrderDetail(orderId)).getJSONObject("result").getJSONObject("mallOrder").getIntValue("status");
    }

    private static <T extends android.app.Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * The unpaid tab lists two orders, with row 1 showing 3 items at 120.00. Its pay button opens
     * the detail of order 101 instead of paying from the list.
     */
    @Test
    public void ordersByStateOpenTheDetail() {
        loginAs(1, "token-user-1");
        ShoppingOrderListActivity screen = open(ShoppingOrderListActivity.class, new Intent().putExtra("index", 0));
        RecyclerView unpaid = tab(screen, 0);
        assertEquals(2, unpaid.getAdapter().getItemCount());
        View order = row(unpaid, 1);
        assertEquals("City Battery Store", text(order, R.id.shop_name));
        assertEquals("待付款", text(order, R.id.order_status));
        assertEquals("共3件商品", ((TextView) ((BaseViewHolder) unpaid.findViewHolderForAdapterPosition(1)).getView(R.id.product_num)).getText());
        assertEquals("¥ 120.00", text(order, R.id.order_price));

        // The sent tab has one order, and it offers confirm receipt.
        RecyclerView sent = tab(screen, 2);
        assertEquals(1, sent.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(sent, 0).findViewById(R.id.order_confirm_btn).getVisibility());

        click(row(unpaid, 1).findViewById(R.id.order_pay_btn));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101L, next.getLongExtra("orderId", 0));
    }

    /**
     * Order 102 awaits receipt, so its detail hides the pay button. Confirming finishes the screen
     * and the server stores status 3.
     */
    @Test
    public void detailConfirmReceipt() {
        loginAs(1, "token-user-1");
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderId", 102L));
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.order_status).length() > 0);
        assertEquals("订单状态: 待收货", text(detail.getWindow().getDecorView(), R.id.order_status));
        assertEquals("收货方式: 派送", text(detail.getWindow().getDecorView(), R.id.send_type));
        assertEquals(View.GONE, detail.findViewById(R.id.pay_btn).getVisibility());
        click(detail.findViewById(R.id.confirm_btn));
        waitUntil(detail::isFinishing);
        assertEquals(3, status(102));
    }

    /**
     * Paying 101 finishes its detail. Cancelling 103 after the confirm dialog removes it, so the
     * server no longer finds it.
     */
    @Test
    public void detailPayOrCancel() {
        install("com.eg.android.AlipayGphone");
        PayTask.setPaidForTest(true);
        loginAs(1, "token-user-1");
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderId", 101L));
        waitUntil(() -> detail.findViewById(R.id.pay_btn).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.pay_btn));
        waitUntil(detail::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.markPaid("M202401050001"));
        assertEquals(1, status(101));

        OrderDetailActivity other = open(OrderDetailActivity.class, new Intent().putExtra("orderId", 103L));
        waitUntil(() -> other.findViewById(R.id.cancel_btn).getVisibility() == View.VISIBLE);
        click(other.findViewById(R.id.cancel_btn));
        confirmDialog();
        waitUntil(other::isFinishing);
        assertEquals("订单不存在", Api.call(a -> a.getOrderDetail(103)).getString("message"));
    }

    /**
     * The received tab's evaluate button passes the order number. A rating and text then move
     * order 104 to status 4 and the store's score to 8.9.
     */
    @Test
    public void evaluateAReceivedOrder() {
        loginAs(1, "token-user-1");
        ShoppingOrderListActivity list = open(ShoppingOrderListActivity.class, new Intent().putExtra("index", 3));
        click(row(tab(list, 3), 0).findViewById(R.id.order_evaluate_btn));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("M202401100004", next.getStringExtra("orderNo"));

        PublishEvaluateActivity screen = open(PublishEvaluateActivity.class, next);
        assertEquals("City Battery Store", text(screen.getWindow().getDecorView(), R.id.shop_name));
        click(screen.findViewById(R.id.img4));
        ((TextView) screen.findViewById(R.id.content)).setText("充电器很好用");
        click(screen.findViewById(R.id.commit_btn));
        waitUntil(screen::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, status(104));
        // The score is read back through the shop-info call with a fixed point, city and store 11.
        assertEquals("8.9", Api.call(a -> a.getStoreInfo(113.93, 22.54, "深圳市", 11)).getJSONObject("result").getString("score"));
    }

    /**
     * Order 102 has not been received, so its evaluation is refused with a toast; the screen stays
     * open and the status stays 2.
     */
    @Test
    public void onlyAReceivedOrderIsEvaluated() {
        loginAs(1, "token-user-1");
        PublishEvaluateActivity screen = open(PublishEvaluateActivity.class, new Intent().putExtra("orderNo", "M202401060002"));
        click(screen.findViewById(R.id.commit_btn));
        waitUntil(() -> "订单不是待评价状态".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(2, status(102));
    }

    /**
     * Cancelling the first unpaid order from the list leaves one row, from the same store. The
     * count is polled because the list reloads after the cancel.
     */
    @Test
    public void cancelFromTheList() {
        loginAs(1, "token-user-1");
        ShoppingOrderListActivity screen = open(ShoppingOrderListActivity.class, new Intent());
        RecyclerView unpaid = tab(screen, 0);
        click(row(unpaid, 0).findViewById(R.id.order_cancel_btn));
        confirmDialog();
        waitUntil(() -> unpaid.getAdapter().getItemCount() == 1);
        assertEquals("City Battery Store", text(row(unpaid, 0), R.id.shop_name));
    }
}
