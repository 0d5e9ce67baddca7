/*
 * Checks the third tab of the main hub, the user page, against the server the tests control:
 * profile fields, the package's remaining days, how many entries the grid has, and where its
 * buttons lead. Each test sets the login state first. Then openMeTab starts the hub on that tab,
 * and the assertions read views from the fragment tagged "me" or take the next started intent.
 * Server records are changed between clicks to show that each button reads the rent state again.
 */
package com.talvotia.trip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.trip.R;
import com.talvotia.trip.activity.BatteryInfoActivity;
import com.talvotia.trip.activity.CodeCetActivity;
import com.talvotia.trip.activity.SettingsActivity;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MeTabTest extends HomeTest {

    /**
     * Starts the hub and clicks the third tab button, then settles so the fragment tagged "me" is
     * shown before callers read its views.
     */
    private MainV2Activity openMeTab() {
        MainV2Activity hub = startHub();
        hub.findViewById(R.id.rb_tab_three).performClick();
        settle();
        return hub;
    }

    /**
     * Counts entries through the grid's adapter rather than its laid-out children, so cells
     * outside the visible area are included. It assumes the "me" fragment already has a view, so
     * call it only after openMeTab.
     */
    private static int gridItems(MainV2Activity hub) {
        View me = hub.getSupportFragmentManager().findFragmentByTag("me").getView();
        return ((RecyclerView) me.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void meTabShowsTheLoggedInUserFromTheServer() {
        // 24 * 10 - 1 is 239, one short of ten blocks of 24, yet the page must show 10 remaining
        // days, so a partial last block counts in the shown figure.
        rentalEndsIn(24 * 10 - 1);
        loginAs(1, "token-user-1");
        MainV2Activity hub = openMeTab();
        assertEquals("张三", text(hub, R.id.user_name));
        assertEquals("138****0001", text(hub, R.id.user_phone));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.attestation).getVisibility());
        assertEquals("300.00", text(hub, R.id.unlockBalance));
        assertEquals("2", text(hub, R.id.userCouponsNum));
        assertEquals("换电套餐", text(hub, R.id.package_name));
        assertEquals("套餐剩余天数·", text(hub, R.id.package_tips));
        assertEquals("10", text(hub, R.id.package_day_number));
        assertEquals(8, gridItems(hub)); // the coupon centre joins for the user's agent

        click(hub, R.id.my_setting_btn);
        assertEquals(SettingsActivity.class.getName(), next(hub).getComponent().getClassName());
    }

    @Test
    public void userWithoutNameOrPackageSeesTheDefaults() {
        // User 2 gets the default name and package text asserted below, and one grid entry fewer
        // than user 1.
        loginAs(2, "token-user-2");
        MainV2Activity hub = openMeTab();
        assertEquals("示例用户", text(hub, R.id.user_name));
        assertEquals(View.GONE, hub.findViewById(R.id.attestation).getVisibility());
        assertEquals("未购买换电套餐", text(hub, R.id.package_tips));
        assertEquals(View.GONE, hub.findViewById(R.id.package_day_number).getVisibility());
        assertEquals(7, gridItems(hub));
    }

    /** A finger's tap on the middle of the view, given to the screen as the phone would. */
    private static void tap(MainV2Activity hub, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching through the decor view sends the touch down the real hit-testing path. A
        // child that swallows the touch without passing it to the cell's handler fails here, where
        // performClick on the cell would not.
        hub.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        hub.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    @Test
    public void everyGridEntryShowsAndATapOnItsIconOrLabelOpensItsScreen() {
        loginAs(2, "token-user-2");
        MainV2Activity hub = openMeTab();
        RecyclerView grid = hub.getSupportFragmentManager().findFragmentByTag("me").getView().findViewById(R.id.recyclerView);
        // getChildCount counts only laid-out cells, so 7 also shows that every entry was laid out,
        // and each one must have a non-zero height.
        assertEquals(7, grid.getChildCount());
        for (int i = 0; i < 7; i++) {
            View cell = grid.getChildAt(i);
            assertTrue(cell.getHeight() > 0);
            // Even indices tap the icon and odd ones tap the label, so both touch targets are
            // covered across the seven cells. The label text is the failure message, which names
            // the entry whose tap started nothing.
            tap(hub, cell.findViewById(i % 2 == 0 ? R.id.img_share : R.id.tv_share));
            assertNotNull(((TextView) cell.findViewById(R.id.tv_share)).getText().toString(), next(hub));
        }
    }

    @Test
    public void meTabSendsALoggedOutUserToLogin() {
        // There is no loginAs here, so the page starts logged out and must show the login toast as
        // soon as it appears.
        MainV2Activity hub = openMeTab();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        click(hub, R.id.user_img);
        assertEquals(CodeCetActivity.class.getName(), next(hub).getComponent().getClassName());
    }

    @Test
    public void anExpiredLoginIsEndedByTheServer() {
        // User 1 logs in with a token the server does not accept, so opening the page must clear
        // the stored login.
        loginAs(1, "stale-token");
        openMeTab();
        // The defaults of true and null mean the preferences must actually have been written; a
        // missing key would fail both checks.
        assertFalse(SharedPreferencesUtils.getBooleanValue(context, "sp_user_info", "key_had_login", true));
        assertEquals("", SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_token", null));
        // The login screen's start is read from the application's shadow, not from the hub's.
        Intent login = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(CodeCetActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void batteryAndVehicleButtonsFollowTheFreshRentState() {
        loginAs(1, "token-user-1");
        MainV2Activity hub = openMeTab();
        click(hub, R.id.my_battery_btn);
        settle();
        Intent battery = next(hub);
        assertEquals(BatteryInfoActivity.class.getName(), battery.getComponent().getClassName());
        // getIntExtra defaults to 0, so 3 proves the extra was set.
        assertEquals(3, battery.getIntExtra("index", 0));

        // Blanking the rental's battery serial on the server while the page is already open shows
        // that each button fetches the rent state again instead of reusing what the tab loaded.
        record("rentals", "userId", 1).addProperty("ueSn", "");
        click(hub, R.id.my_battery_btn);
        settle();
        assertEquals("已支付未分电池", ShadowToast.getTextOfLatestToast());
        click(hub, R.id.my_vehicle_btn);
        settle();
        assertEquals("当前未租赁车辆", ShadowToast.getTextOfLatestToast());
        // null means neither of the two later clicks started a screen; they only showed toasts.
        assertEquals(null, next(hub));
    }
}
