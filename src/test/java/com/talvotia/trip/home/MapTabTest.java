/*
 * Drives the hub's map tab: cabinet markers near the phone or the map's centre, the dialog a
 * marker opens, the rental, message, rescue and repair banners, and where each tap leads. Each
 * test sets the server's records and the phone's fix before logging in and starting the hub,
 * because the hub reads them as it starts. Answers arrive asynchronously, so the tests settle or
 * wait until markers or labels appear. A refresh posts the tab's click event on EventBus to make
 * the tab load again. Started screens are read through the intents they send, and dialogs through
 * ShadowDialog's latest dialog.
 */
package com.talvotia.trip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.AuthenActivity;
import com.talvotia.trip.activity.CodeCetActivity;
import com.talvotia.trip.activity.CurrentRepairOrderDetailActivity;
import com.talvotia.trip.activity.EmergencyReliefActivity3;
import com.talvotia.trip.activity.RentBatteryActivity;
import com.talvotia.trip.activity.RentBatteryReletActivity;
import com.talvotia.trip.base.basebean.ShareBean;
import com.talvotia.trip.event.OneFragmentClickEvent;
import com.talvotia.trip.modev2.home.ui.activity.ScreenResultDetailsActivity;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.modev2.split_account.ui.activity.LoadWebActivity;
import com.talvotia.trip.view.LeaveDialog;
import com.talvotia.trip.view.MaintainOrderDialog;
import com.talvotia.trip.view.OverdueDialog;
import com.talvotia.trip.view.ReletRentDialog;
import com.talvotia.trip.zxing.android.ScanCodeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class MapTabTest extends HomeTest {

    /**
     * Reads a view's text in a dialog, next to the Activity version from the base class.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Posting this event makes the tab load its data again, as the badge and rescue checks show;
     * settling lets the answers land.
     */
    private static void refresh() {
        EventBus.getDefault().post(new OneFragmentClickEvent());
        settle();
    }

    @Test
    public void mapTabShowsTheCabinetsNearThePhone() {
        loginAs(1, "token-user-1");
        phoneAt(PHONE_LAT, PHONE_LON);
        MainV2Activity hub = startHub();
        AMap map = map(hub);
        click(hub, R.id.location_btn); // the map's first loads race each other; the last one is near the phone
        // The check waits for the marker count, not for a fixed time, because the loads race.
        waitUntil(() -> map.getMapScreenMarkers().size() == 2);

        // Marker 1 is 武林广场; the dialog's two counts and its return label come from that cabinet.
        map.tapMarker(map.getMapScreenMarkers().get(1));
        settle();
        Dialog station = ShadowDialog.getLatestDialog();
        assertEquals("武林广场换电柜", text(station, R.id.tvRentDialogStore));
        assertEquals("48V: 2", text(station, R.id.tvBarrteyLevelLow));
        assertEquals("60V: 2", text(station, R.id.tvBarrteyLevelHight));
        assertEquals("不可归还", text(station, R.id.tvRentDialogGh));
        // The second tap updates the same dialog in place, so the station variable still reads the
        // new cabinet.
        map.tapMarker(map.getMapScreenMarkers().get(0));
        assertEquals("西湖文化广场换电柜", text(station, R.id.tvRentDialogStore));
        assertEquals("60V: 1", text(station, R.id.tvBarrteyLevelHight));
        assertEquals("可归还", text(station, R.id.tvRentDialogGh));

        station.findViewById(R.id.llScanRent).performClick();
        Intent scan = next(hub);
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        // Scanning from the dialog tells the scanner its scan type with the string "0".
        assertEquals("0", scan.getStringExtra("scanType"));
    }

    @Test
    public void aBatteryRentedAtACabinetOfTheMapLeavesItsCountsOnTheMapAndAtItsSite() throws InterruptedException {
        loginAs(2, "token-user-2");
        // User 2's wallet gets a balance before the rent screen reads it.
        record("wallets", "userId", 2).addProperty("unlockBalance", 1000);
        // A fix near the one cabinet of this place, so one marker shows.
        phoneAt(22.5405, 113.9530);
        MainV2Activity hub = startHub();
        AMap map = map(hub);
        click(hub, R.id.location_btn);
        waitUntil(() -> map.getMapScreenMarkers().size() == 1);
        map.tapMarker(map.getMapScreenMarkers().get(0));
        Dialog station = ShadowDialog.getLatestDialog();
        assertEquals("科技园换电柜", text(station, R.id.tvRentDialogStore));
        assertEquals("48V: 1", text(station, R.id.tvBarrteyLevelLow));

        // The shadow media player needs media info registered for this address before the screen
        // can play it; it lasts 2000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example/voice/cabinetOpen.mp3"), new ShadowMediaPlayer.MediaInfo(2000, 0));
        RentBatteryActivity rent = start(RentBatteryActivity.class, new Intent(context, RentBatteryActivity.class).putExtra("ele_num", "CAB0001"));
        click(rent, R.id.select_payment_amount_layout);
        Thread.sleep(1000); // the pay button takes one tap a second
        click(rent, R.id.tvBtnRecharge);
        // The rent counts as done once the rent screen has started another activity.
        waitUntil(() -> shadowOf(rent).peekNextStartedActivity() != null);
        // Relocating loads the markers again, so the tapped marker shows the new count.
        click(hub, R.id.location_btn);
        settle();
        map.tapMarker(map.getMapScreenMarkers().get(0));
        // One 48V battery was rented, so the count drops from 1 to 0.
        assertEquals("48V: 0", text(ShadowDialog.getLatestDialog(), R.id.tvBarrteyLevelLow));
        ScreenResultDetailsActivity site = start(ScreenResultDetailsActivity.class, new Intent(context, ScreenResultDetailsActivity.class).putExtra("storeId", "101"));
        assertEquals("0", ((TextView) site.findViewById(R.id.available_number)).getText().toString());
        // The store page counts the same cabinet: none free, one taken.
        assertEquals("1", ((TextView) site.findViewById(R.id.not_available_number)).getText().toString());
    }

    @Test
    public void withoutAFixTheMapWarnsAndShowsTheCabinetsOfTheDefaultPlace() {
        // No fix is set, so the hub warns and uses its default place.
        MainV2Activity hub = startHub();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用检测到手机未开启GPS定位服务"));
        click(hub, R.id.ivRelocation);
        waitUntil(() -> map(hub).getMapScreenMarkers().size() == 1);
        map(hub).tapMarker(map(hub).getMapScreenMarkers().get(0));
        Dialog station = ShadowDialog.getLatestDialog();
        assertEquals("钱江新城换电柜", text(station, R.id.tvRentDialogStore));

        station.findViewById(R.id.llScanNav).performClick();
        // Navigation needs a map app installed, and none is, so only a toast appears.
        assertEquals("请先安装百度或高德地图", ShadowToast.getTextOfLatestToast());
        station.findViewById(R.id.llScanRent).performClick(); // logged out: no user loaded
        assertEquals("登录失效,请重新登录", ShadowToast.getTextOfLatestToast());
        // After the toast the login screen is started.
        assertEquals(CodeCetActivity.class.getName(), next(hub).getComponent().getClassName());
    }

    @Test
    public void rentalBatteryMessagesAndInvitationShowOnTheMapTab() {
        loginAs(1, "token-user-1");
        phoneAt(PHONE_LAT, PHONE_LON);
        MainV2Activity hub = startHub();
        // The tab shows the battery, a space value of 90, six unread messages and no overdue
        // banner.
        assertEquals("扫码换电", text(hub, R.id.tvSacnStates));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.RlBattery).getVisibility());
        assertEquals("90", text(hub, R.id.tvSpace));
        assertEquals("6", text(hub, R.id.tvMessage));
        assertEquals(View.GONE, hub.findViewById(R.id.rlOverdue).getVisibility());

        click(hub, R.id.activities_img);
        Intent web = next(hub);
        assertEquals(LoadWebActivity.class.getName(), web.getComponent().getClassName());
        // The invitation page opens with its address, and the share link adds the inviter's id, 1,
        // for the logged-in user.
        assertEquals("http://h5.example/invite.html", web.getStringExtra("weburl"));
        assertEquals("http://h5.example/invite.html?inviterId=1", ((ShareBean) web.getSerializableExtra("shareBean")).getShareUrl());

        click(hub, R.id.rlScanRent);
        assertEquals(ScanCodeActivity.class.getName(), next(hub).getComponent().getClassName());
        click(hub, R.id.kefu_btn);
        // Customer service dials the number as a tel: URI.
        assertEquals("tel:4000000000", next(hub).getDataString());
    }

    /**
     * No login: the cabinets load for the map's centre whether or not a user is logged in.
     */
    @Test
    public void movingTheMapLoadsTheCabinetsAroundItsCentre() {
        phoneAt(PHONE_LAT, PHONE_LON);
        MainV2Activity hub = startHub();
        AMap map = map(hub);
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(30.2465, 120.2099)));
        // Moving the camera loads the one cabinet around the new centre.
        waitUntil(() -> map.getMapScreenMarkers().size() == 1);
        click(hub, R.id.ivRelocation);
        // Relocating returns to the phone, where two cabinets show again.
        waitUntil(() -> map.getMapScreenMarkers().size() == 2);
    }

    @Test
    public void rentalEndingSoonShowsTheRenewBannerAndAsksOnce() {
        // The end time is set before login so the hub reads it; 47 hours from now is shown as 2
        // days.
        rentalEndsIn(47);
        loginAs(1, "token-user-1");
        MainV2Activity hub = startHub();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.rlOverdue).getVisibility());
        assertEquals("电池租赁时间还剩2天，记得续约哟~", text(hub, R.id.tvOverdueContent));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof OverdueDialog);
        assertEquals("您的租赁时间还剩2天，记得续约哟~", text(ask, R.id.tvContent));
        ask.findViewById(R.id.tvSure).performClick();
        assertEquals(RentBatteryReletActivity.class.getName(), next(hub).getComponent().getClassName());

        // After a refresh the latest dialog is still the same object, so the reminder is asked
        // once.
        refresh();
        assertSame(ask, ShadowDialog.getLatestDialog());
    }

    @Test
    public void overdueRentalIsRenewedInsteadOfScanned() {
        // An end time 30 hours past makes the rental overdue.
        rentalEndsIn(-30);
        loginAs(1, "token-user-1");
        MainV2Activity hub = startHub();
        assertEquals("逾期续费", text(hub, R.id.tvSacnStates));
        assertEquals("租赁已到期，立即续费吧！", text(hub, R.id.tvOverdueContent));

        // Scanning while overdue asks to renew instead of opening the scanner.
        click(hub, R.id.rlScanRent);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof ReletRentDialog);
        ask.findViewById(R.id.tvSure).performClick();
        assertEquals(RentBatteryReletActivity.class.getName(), next(hub).getComponent().getClassName());
    }

    @Test
    public void aLeaveIsEndedFromTheMapTab() {
        // The server's live record is kept, so the check after the tap reads the change the app
        // made.
        JsonObject rental = record("rentals", "userId", 1);
        rental.addProperty("isLeave", 1);
        rental.addProperty("leaveStart", "2024-01-01 08:00:00");
        loginAs(1, "token-user-1");
        MainV2Activity hub = startHub();
        assertEquals("取消请假", text(hub, R.id.tvSacnStates));
        assertEquals(View.GONE, hub.findViewById(R.id.RlBattery).getVisibility());

        click(hub, R.id.rlScanRent);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof LeaveDialog);
        ask.findViewById(R.id.tvSure).performClick();
        // The label returns to the scan text once the server's answer has come back.
        waitUntil(() -> "扫码换电".equals(text(hub, R.id.tvSacnStates)));
        assertEquals(0, rental.get("isLeave").getAsInt());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.RlBattery).getVisibility());
    }

    @Test
    public void messageBadgeCountsUnreadMessagesUpTo99() {
        loginAs(1, "token-user-1");
        MainV2Activity hub = startHub();
        assertEquals("6", text(hub, R.id.tvMessage));
        // The six unread messages are these ids; marking all read hides the badge.
        for (long id : new long[]{1, 3, 4, 19, 20, 21}) record("messages", "id", id).addProperty("read", true);
        refresh();
        assertEquals(View.GONE, hub.findViewById(R.id.tvMessage).getVisibility());

        JsonObject unread = record("messages", "id", 1);
        unread.addProperty("read", false);
        // One unread message plus 99 copies makes 100 unread, over 99, so the badge shows 99+.
        for (int i = 0; i < 99; i++) server.state().getAsJsonArray("messages").add(unread.deepCopy());
        refresh();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tvMessage).getVisibility());
        assertEquals("99+", text(hub, R.id.tvMessage));
    }

    @Test
    public void rescueBannerTellsTheOwnerAndTheRescuerApart() {
        JsonObject rescue = new JsonObject();
        rescue.addProperty("id", 1);
        // User 1 is the one helped and user 2 the rescuer; with status 1 the banner shows the
        // owner's state.
        rescue.addProperty("getRescueUserId", 1);
        rescue.addProperty("rescueUserId", 2);
        rescue.addProperty("status", 1);
        rescue.addProperty("address", "杭州市西湖区北山街道");
        server.state().getAsJsonArray("rescues").add(rescue);
        loginAs(1, "token-user-1");
        MainV2Activity hub = startHub();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.rlRescue).getVisibility());
        assertEquals("救援人员已取电", text(hub, R.id.tvRescueState));
        click(hub, R.id.tvProgress);
        assertEquals(EmergencyReliefActivity3.class.getName(), next(hub).getComponent().getClassName());

        // The roles are swapped, so user 1 now sees a rescue request.
        rescue.addProperty("getRescueUserId", 2);
        rescue.addProperty("rescueUserId", 1);
        rescue.addProperty("status", 0);
        refresh();
        assertEquals("紧急救援,您有一个救援请求", text(hub, R.id.tvRescueState));
        // An empty address hides the banner.
        rescue.addProperty("address", "");
        refresh();
        assertEquals(View.GONE, hub.findViewById(R.id.rlRescue).getVisibility());
    }

    @Test
    public void scanningNeedsALoginAndAVerifiedName() {
        // No login: scanning leads to the login screen.
        MainV2Activity hub = startHub();
        click(hub, R.id.rlScanRent);
        assertEquals(CodeCetActivity.class.getName(), next(hub).getComponent().getClassName());
        hub.finish();

        // User 2 is logged in but not verified, so scanning leads to the verification screen and
        // starts nothing more.
        loginAs(2, "token-user-2");
        MainV2Activity second = startHub();
        click(second, R.id.rlScanRent);
        assertEquals(AuthenActivity.class.getName(), next(second).getComponent().getClassName());
        assertNull(next(second));
    }

    @Test
    public void repairModeLeadsToTheCurrentRepairOrder() {
        loginAs(1, "token-user-1");
        MainV2Activity hub = startHub();
        // Repair mode shows the order link and hides the rent banner.
        click(hub, R.id.rlMaintain);
        settle();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.rlOrderSkip).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.rlBootRent).getVisibility());

        click(hub, R.id.scan_btn);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof MaintainOrderDialog);
        ask.findViewById(R.id.tvSure).performClick();
        Intent order = next(hub);
        assertEquals(CurrentRepairOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The repair order screen is opened with type 1.
        assertEquals(1, order.getIntExtra("type", -1));
    }
}
