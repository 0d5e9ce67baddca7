/*
 * Tests the bike order list, an order's detail and its payment list for logged-in users. orders
 * hosts VehicleOrderListFragment in a bare AppCompatActivity, and a row is followed into the
 * detail and payment screens by building each from its started intent. Paging is checked with user
 * 2, whose orders fill more than one page, and opening an order id directly checks that it is
 * refused for user 2.
 */
package com.talvotia.trip.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvotia.trip.R;
import com.talvotia.trip.modev2.me.ui.fragment.VehicleOrderListFragment;
import com.talvotia.trip.modev2.vehicle.ui.activity.OrdersPayDetailsActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.VehicleOrderDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** Job 25: bike orders, an order's detail and its payments. */
public class BikeOrdersTest extends BikeTest {

    /**
     * Adds the list fragment to the activity's content view with commitNow, so its view exists on
     * return, then lets its first page load.
     */
    private View orders(AppCompatActivity host) {
        VehicleOrderListFragment list = VehicleOrderListFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        settle();
        return list.getView();
    }

    @Test
    public void anOrderFromTheListShowsItsDetailAndPayments() {
        loginAs(4, "token-user-4");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View list = orders(host);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // User 4 has two orders, the renting one listed first.
        assertEquals(Arrays.asList("租赁中", "已完成"), column(rows, R.id.orderStatus));
        // Clicking the first row starts its detail screen, which is then built from that intent
        // and left to load.
        click(rows.getChildAt(0));
        VehicleOrderDetailsActivity detail = Robolectric.buildActivity(VehicleOrderDetailsActivity.class, next(host, VehicleOrderDetailsActivity.class)).setup().get();
        settle();
        assertEquals("订单编号：CR202401010002", text(detail, R.id.order_no));
        assertEquals("租车门店：西湖租车门店", text(detail, R.id.store_name));
        assertEquals("租期：60天", text(detail, R.id.lease_time));
        click(detail, R.id.pay_details_btn);
        OrdersPayDetailsActivity payments = Robolectric.buildActivity(OrdersPayDetailsActivity.class, next(detail, OrdersPayDetailsActivity.class)).setup().get();
        settle();
        // Payments are listed first rent then renewal, with matching ids.
        assertEquals(Arrays.asList("首租信息", "续租信息"), column(payments.findViewById(R.id.recyclerView), R.id.chargeType_name));
        assertEquals(Arrays.asList("P901001", "P901002"), column(payments.findViewById(R.id.recyclerView), R.id.id));
    }

    @Test
    public void moreOrdersComeAPageAtATime() {
        loginAs(2, "token-user-2");
        View list = orders(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first page holds 10 orders.
        assertEquals(10, column(rows, R.id.specName).size());
        SmartRefreshLayout refresh = list.findViewById(R.id.smartrefreshlayout);
        // One more order arrives, 11 in all, so the second page is short; a further autoLoadMore
        // then returns false because the layout starts no new load.
        refresh.autoLoadMore();
        settle();
        assertEquals(11, column(rows, R.id.specName).size());
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void anotherUsersOrderIsNotShown() {
        loginAs(2, "token-user-2");
        VehicleOrderDetailsActivity detail = Robolectric.buildActivity(VehicleOrderDetailsActivity.class,
                new android.content.Intent(context, VehicleOrderDetailsActivity.class).putExtra("carRentOrderId", "901")).setup().get();
        settle();
        // The order is refused with a toast and the detail stays empty.
        assertEquals("订单不存在", toast());
        assertEquals("", text(detail, R.id.order_no));
    }
}
