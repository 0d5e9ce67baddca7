/*
 * Covers the current repair order, orders listed by state, an order's detail and rating the
 * repairman, against the mall stub server. The helper current logs a user in and opens the current
 * order screen for a type, then waits until the order has loaded. Payments go through PayTask's
 * test flag, which abandonPayments resets after every test. Results are checked on screen and
 * through Api.call and server.markPaid. The helper tab switches the list's pager and finds that
 * tab's fragment by its type argument. tapStar touches a star bar at a worked-out x.
 */
package com.talvotia.trip.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.CurrentRepairOrderDetailActivity;
import com.talvotia.trip.activity.RepairOrderDetailActivity;
import com.talvotia.trip.activity.RepairOrderListActivity;
import com.talvotia.trip.activity.RepaireEvaluateActivity;
import com.talvotia.trip.activity.RepairerMapActivity;
import com.talvotia.trip.mall.Api;
import com.talvotia.trip.mall.MallTest;
import com.talvotia.trip.view.StarBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 39: the current repair order (state, QR code, pay, cancel, call, map), orders by state, detail, rating. */
public class RepairOrdersTest extends MallTest {

    /**
     * PayTask's paid flag is static, so it is reset after each test to keep a paid setting from
     * reaching the next one.
     */
    @After
    public void abandonPayments() {
        PayTask.setPaidForTest(false);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // setClass points the given intent, which can be one captured from another screen, at the
        // screen while keeping its extras.
        return Robolectric.buildActivity(screen, extras.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private CurrentRepairOrderDetailActivity current(int userId, int type) {
        // The token follows the user id, e.g. user 2 logs in with token-user-2.
        loginAs(userId, "token-user-" + userId);
        CurrentRepairOrderDetailActivity screen = open(CurrentRepairOrderDetailActivity.class, new Intent().putExtra("type", type));
        // A non-empty create time marks the loaded order; before that every field is blank.
        waitUntil(() -> text(screen.getWindow().getDecorView(), R.id.create_time).length() > 0);
        return screen;
    }

    private static String shown(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void payTheCurrentOrder() {
        // The payment app's package is installed and PayTask set to succeed, so paying completes
        // without a real payment.
        install("com.eg.android.AlipayGphone");
        PayTask.setPaidForTest(true);
        CurrentRepairOrderDetailActivity screen = current(1, 0);
        assertEquals("待付款", shown(screen, R.id.order_status));
        assertEquals("问题类型：刹车失灵", shown(screen, R.id.problem_type));
        assertEquals("Brake pad", text(row(screen.findViewById(R.id.recycler_view), 0), R.id.product_name));
        // The order shows its part, the 45.00 total and the payment row before paying.
        assertEquals("¥ 45.00", shown(screen, R.id.sum_price_pay));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlPayment).getVisibility());

        click(screen.findViewById(R.id.rlPayment));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        waitUntil(screen::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // After the screen closes, the stub reports the order number as paid and the user has no
        // current order of type 0.
        assertTrue(server.markPaid("M202401070003"));
        assertNull(Api.call(a -> a.getCurrentServiceOrderByStatus(null, 0)).get("result"));
    }

    @Test
    public void qrCodeCallTheRepairmanAndSeeHimOnTheMap() {
        // User 2's type 1 order is out of stock and shows its QR code.
        CurrentRepairOrderDetailActivity screen = current(2, 1);
        assertEquals("已出库", shown(screen, R.id.order_status));
        assertEquals("订单编号: M202401130006", shown(screen, R.id.order_no));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.qrcode_view).getVisibility());
        assertNotNull(((ImageView) screen.findViewById(R.id.qrcode_img)).getDrawable());

        // CALL_PHONE is granted so the phone button starts a dial intent for the repairman's
        // number.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CALL_PHONE);
        click(screen.findViewById(R.id.phone_btn));
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals("tel:17000000021", call.getDataString());

        click(screen.findViewById(R.id.goto_map));
        Intent toMap = shadowOf(screen).getNextStartedActivity();
        assertEquals(RepairerMapActivity.class.getName(), toMap.getComponent().getClassName());
        // The location is set before the map screen is built; the map must end with two markers,
        // the second at the repairman's position.
        placeAt(22.5400, 113.9340, "广东省", "深圳市", "南山区");
        ActivityController<RepairerMapActivity> controller = Robolectric.buildActivity(RepairerMapActivity.class, toMap).setup();
        AMap amap = ((MapView) controller.get().findViewById(R.id.map)).getMap();
        waitUntil(() -> amap.getMapScreenMarkers().size() == 2);
        LatLng repairman = amap.getMapScreenMarkers().get(1).getPosition();
        assertEquals(22.5431, repairman.latitude, 1e-9);
        assertEquals(113.9402, repairman.longitude, 1e-9);
        // Runs the map screen through the rest of its lifecycle before the test ends.
        controller.pause().stop().destroy();
    }

    @Test
    public void cancelATakenOrderThenPayTheFee() {
        // Cancelling a taken order closes the screen; opening it again shows the 10.00
        // cancellation fee, whose pay button pays without a dialog.
        install("com.eg.android.AlipayGphone");
        PayTask.setPaidForTest(true);
        CurrentRepairOrderDetailActivity screen = current(1, 1);
        assertEquals("已接单", shown(screen, R.id.order_status));
        click(screen.findViewById(R.id.cancel_btn));
        confirmDialog();
        waitUntil(screen::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        CurrentRepairOrderDetailActivity again = current(1, 1);
        assertEquals(View.VISIBLE, again.findViewById(R.id.cancel_price_view).getVisibility());
        assertEquals("¥ 10.00", shown(again, R.id.cancel_price));
        click(again.findViewById(R.id.pay_btn));
        waitUntil(again::isFinishing);
        // The fee's order number is marked paid, and afterwards no current type 1 order remains.
        assertTrue(server.markPaid("R202401080002"));
        assertNull(Api.call(a -> a.getCurrentServiceOrderByStatus(null, 1)).get("result"));
    }

    private static RecyclerView tab(RepairOrderListActivity screen, int index) {
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(index);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Only the fragment whose type argument equals index is that tab's.
            if (f.getArguments().getInt("type") != index) continue;
            RecyclerView list = f.getView().findViewById(R.id.recycler_view);
            // A tab is ready once it has rows or shows its empty view, so an empty tab is not
            // waited on forever.
            waitUntil(() -> list.getAdapter().getItemCount() > 0 || f.getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
            return list;
        }
        throw new AssertionError("no tab " + index);
    }

    @Test
    public void ordersByStateAndAnOrdersDetail() {
        loginAs(1, "token-user-1");
        RepairOrderListActivity screen = open(RepairOrderListActivity.class, new Intent().putExtra("type", 0));
        // Tab 2 holds a cancelled order, tab 1 is empty and tab 0 holds one order awaiting a
        // rating.
        RecyclerView cancelled = tab(screen, 2);
        assertEquals("已取消", text(row(cancelled, 0), R.id.order_status));
        assertEquals(0, tab(screen, 1).getAdapter().getItemCount());
        RecyclerView toRate = tab(screen, 0);
        assertEquals(1, toRate.getAdapter().getItemCount());
        assertEquals("待评价", text(row(toRate, 0), R.id.order_status));

        // Tapping that order opens its detail, which shows the completed state, the repairman, the
        // 50.00 total and the after-repair block.
        click(row(toRate, 0));
        RepairOrderDetailActivity detail = open(RepairOrderDetailActivity.class, shadowOf(screen).getNextStartedActivity());
        waitUntil(() -> shown(detail, R.id.receiver_name).length() > 0);
        assertEquals("订单状态: 已完成", shown(detail, R.id.order_status));
        assertEquals("修哥: Master Wang", shown(detail, R.id.receiver_name));
        assertEquals("¥ 50.00", shown(detail, R.id.sum_price));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.after_repair_view).getVisibility());
    }

    private static void tapStar(StarBar bar, int stars) {
        // A star's size is the smaller of the bar's height and a fifth of its width, and x = size
        // * stars ends at that star's right edge; e.g. a 250x60 bar gives size min(60, 50) = 50,
        // so 4 stars touch x = 200. Only an up event is sent.
        float size = Math.min(bar.getHeight(), bar.getWidth() / 5f), y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, size * stars, y, 0));
    }

    @Test
    public void rateTheRepairman() {
        loginAs(1, "token-user-1");
        RepairOrderListActivity list = open(RepairOrderListActivity.class, new Intent());
        // Rating starts from the evaluate button of the first order awaiting a rating.
        click(row(tab(list, 0), 0).findViewById(R.id.tvEvaluate));
        RepaireEvaluateActivity screen = open(RepaireEvaluateActivity.class, shadowOf(list).getNextStartedActivity());
        tapStar(screen.findViewById(R.id.starBarRepairer), 4);
        click(screen.findViewById(R.id.tvScoreBtn));
        waitUntil(screen::isFinishing);
        // Afterwards order 304 appears first in the list fetched with these arguments, and the
        // first repairman near the device now has score 4.4.
        JSONArray rated = Api.call(a -> a.listServiceOrder(3, 0, 1, 20)).getJSONArray("result");
        assertEquals(304, rated.getJSONObject(0).getIntValue("id"));
        assertEquals("4.4", Api.call(a -> a.getRepairmans(113.93, 22.54, "深圳市", 0)).getJSONArray("result").getJSONObject(0).getString("score"));
    }

    @Test
    public void aRatingNeedsStars() {
        loginAs(1, "token-user-1");
        // The rating screen is opened straight on order 304; submitting with no stars shows the
        // prompt and keeps the screen open.
        RepaireEvaluateActivity screen = open(RepaireEvaluateActivity.class, new Intent().putExtra("orderId", 304L));
        click(screen.findViewById(R.id.tvScoreBtn));
        waitUntil(() -> "请为修哥评分".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
