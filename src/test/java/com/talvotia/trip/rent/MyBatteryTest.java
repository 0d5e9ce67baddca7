/*
 * Checks a rider's battery screens. The battery details, or the empty state, load from the stub
 * server. The map screen locates the rented battery, draws a route to it and asks it to beep. The
 * Bluetooth screen lists paired devices for picking a printer. Each test logs in where the screen
 * needs a user, builds the activity with Robolectric and waits for the server's answer before
 * asserting.
 */
package com.talvotia.trip.rent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.BatteryInfoActivity;
import com.talvotia.trip.activity.LookBatteryActivity;
import com.talvotia.trip.activity.RentBatteryReletActivity;
import com.talvotia.trip.activity.SearchBluetoothActivity;
import com.talvotia.trip.base.AppConfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.RentRoutes;

/** Job 16: my battery, its state from the server; find it on the map and make it beep; the printer among paired devices. */
public class MyBatteryTest extends RentTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRentedBattery() {
        // User 1 rents battery B1000001. The fields load from the server, so the test waits for
        // the battery number before reading the range, the capacity and the rental dates.
        loginAs(1, "token-user-1");
        Activity screen = Robolectric.buildActivity(BatteryInfoActivity.class).setup().get();
        waitUntil(() -> text(screen, R.id.tvBatteryNum).equals("B1000001"));
        assertEquals("45km", text(screen, R.id.tvAbleDrive));
        assertEquals("20AH", text(screen, R.id.tvBatterySpace));
        assertEquals("2024-01-01 08:00:00", text(screen, R.id.tvCreatTime));
        assertEquals("2030-01-01 08:00:00", text(screen, R.id.tvEndTime));
        // With a rental, the toolbar's return action shows, and tapping rlRelet starts the renewal
        // screen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_toolbar_right).getVisibility());
        cachedUser();
        click(screen, R.id.rlRelet);
        assertEquals(RentBatteryReletActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noRentalShowsTheEmptyState() {
        // User 2 has no rental.
        loginAs(2, "token-user-2");
        Activity screen = Robolectric.buildActivity(BatteryInfoActivity.class).setup().get();
        // rlEmpty shows from the start: the server's answer is the return action going away
        waitUntil(() -> screen.findViewById(R.id.tv_toolbar_right).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlEmpty).getVisibility());
    }

    @Test
    public void findTheBatteryAndMakeItBeep() {
        loginAs(1, "token-user-1");
        // Fine location permission and a simulated GPS fix are set before the screen is built, so
        // the position the screen reads is this one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5400);
        here.setLongitude(113.9500);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Activity screen = Robolectric.buildActivity(LookBatteryActivity.class).setup().get();
        waitUntil(() -> text(screen, R.id.tvBatteryDis).length() > 0);
        assertEquals("48V 20AH 月租", text(screen, R.id.tvBatteryName));
        assertEquals("电池编号:  C2000001", text(screen, R.id.tvBatteryNum));
        // The distance text is parsed by stripping its prefix and the m unit; the figure must lie
        // within 30 of 830 metres.
        float metres = Float.parseFloat(text(screen, R.id.tvBatteryDis).replace("电池位置距您.", "").replace("m", ""));
        assertEquals(830, metres, 30);
        // The route line appears only after both the fix and the battery position are in, so the
        // test waits for it before reading its points.
        waitUntil(() -> ((MapView) screen.findViewById(R.id.mapView)).getMap().getPolylines().size() == 1);
        List<LatLng> route = ((MapView) screen.findViewById(R.id.mapView)).getMap().getPolylines().get(0).getPoints();
        assertEquals(2, route.size()); // the ride from the phone to the battery
        // The route's end point is the battery's position, at latitude 22.545.
        assertEquals(22.545, route.get(1).latitude, 1e-6);
        // llxz asks the server to make the battery beep; the test sees this as the beeps count on
        // B1000001's position record reaching 1.
        click(screen, R.id.llxz);
        waitUntil(() -> RentRoutes.record(server, "batteryPositions", "ueSn", "B1000001").get("beeps").getAsInt() == 1);
        // No map app is installed in the test, so navigation only shows a toast.
        click(screen, R.id.lldh);
        assertEquals("请先安装百度或高德地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickThePrinterAmongPairedDevices() {
        // The device must be bonded through the shadow adapter for the screen to list it, and this
        // screen needs no login.
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("Printer-01");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
        Activity screen = Robolectric.buildActivity(SearchBluetoothActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list_view);
        // Each row reads as name, two spaces, address. Tapping a row stores its address in
        // AppConfig.btAddress and closes the screen.
        assertEquals("Printer-01  00:11:22:33:44:55", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        assertEquals("00:11:22:33:44:55", AppConfig.btAddress);
        assertEquals(true, screen.isFinishing());
    }
}
