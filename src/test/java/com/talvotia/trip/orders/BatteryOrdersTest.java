/*
 * UI tests of a user's battery rent orders: the rent order list, the paged battery tab of the
 * order list, and a refund from an order's detail screen. Each test logs in through
 * AppTest.loginAs and builds the activity with Robolectric. It then uses waitUntil until the
 * server's data reaches the adapter before checking views. The refund test also reads the server's
 * stored order and wallet to confirm the change reached them.
 */
package com.talvotia.trip.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvotia.trip.AppTest;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.RentOrderDetailActivity;
import com.talvotia.trip.activity.RentOrderListActivity;
import com.talvotia.trip.modev2.me.ui.activity.OrderListActivity;
import com.talvotia.trip.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.OrderRoutes;
import stubserver.WalletRoutes;

public class BatteryOrdersTest extends AppTest {

    /**
     * Casts the found view to TextView, so an id that names another kind of view throws
     * ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 租电订单: user 5's twelve orders, newest first; a row opens its detail. */
    @Test
    public void rentOrderListShowsTheUsersOrdersAndOpensOne() {
        loginAs(5, "token-user-5");
        RentOrderListActivity list = Robolectric.buildActivity(RentOrderListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycleView);
        // The adapter fills asynchronously, so the test polls until all twelve of user 5's orders
        // are in before touching any row.
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        // Robolectric does not lay out the RecyclerView by itself; measuring it and laying it out
        // in a 1000 by 5000 box creates row views, so findViewByPosition(0) returns a view and not
        // null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        View first = rv.getLayoutManager().findViewByPosition(0);
        assertEquals("60V 30AH 季租", text(first, R.id.tvName));
        assertEquals("已支付未分电池", text(first, R.id.tvOrderStates));
        assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());
        first.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(RentOrderDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A rider who never rented sees the empty view, not another rider's orders. */
    @Test
    public void riderWithoutOrdersSeesTheEmptyView() {
        loginAs(2, "token-user-2");
        RentOrderListActivity list = Robolectric.buildActivity(RentOrderListActivity.class).setup().get();
        // Waits on the empty view rather than on the item count, since a count of 0 also holds
        // before loading ends.
        waitUntil(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }

    /** 我的订单, battery tab: ten orders a page, the last two on load-more, then no more pages. */
    @Test
    public void batteryTabPagesTheOrders() {
        loginAs(5, "token-user-5");
        SPUtils.getInstance().put("userId", 5);
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        SmartRefreshLayout srl = screen.findViewById(R.id.smartrefreshlayout);
        // The first page holds 10 orders; autoLoadMore must trigger a load that brings the count
        // to 12, and a second attempt must return false because no page is left.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertTrue(srl.autoLoadMore());
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        assertFalse(srl.autoLoadMore());
    }

    /** A paid order that got no battery: 申请退款 gives the money back to the balance. */
    @Test
    public void refundOfAPaidOrderWithoutBattery() {
        loginAs(5, "token-user-5");
        RentOrderListActivity list = Robolectric.buildActivity(RentOrderListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycleView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        rv.getLayoutManager().findViewByPosition(0).performClick();
        // The detail screen is built from the exact intent the row click started, so it gets
        // whatever extras the list put on it.
        RentOrderDetailActivity detail = Robolectric.buildActivity(RentOrderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // This order has no battery, so the battery block is hidden and the refund button is
        // shown.
        assertEquals(View.GONE, detail.findViewById(R.id.llBatteryInfo).getVisibility());
        View refund = detail.findViewById(R.id.tvRequestPayment);
        assertEquals(View.VISIBLE, refund.getVisibility());
        refund.performClick();
        // The screen finishing marks the end of the refund call.
        waitUntil(detail::isFinishing);
        assertEquals("已退款至账户余额", ShadowToast.getTextOfLatestToast());
        // The server's record for order 512 must now show orderStatus 3, and user 5's balance must
        // read 688.00.
        assertEquals(3, OrderRoutes.record(server, "batteryRentOrders", "id", 512).get("orderStatus").getAsInt());
        assertEquals("688.00", WalletRoutes.balance(server, 5));
    }
}
