/*
 * Exercises the older home screens on their own, outside the hub. These are the three-tab home,
 * the map home with its shop markers and popup list, the map home after an interrupted permission
 * request, the user screen, and a list with pull-to-refresh and load more. Each test grants
 * permissions, places the phone or writes preferences as its screen needs. It then builds the
 * activity with Robolectric and reads views, fragments or the next started intent.
 */
package com.talvotia.trip.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.talvotia.trip.AppTest;
import com.talvotia.trip.MainActivity;
import com.talvotia.trip.MainActivity1;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.MeActivity;
import com.talvotia.trip.activity.RecyclerViewRefreshActivity;
import com.talvotia.trip.activity.ShopBatteryActivity;
import com.talvotia.trip.util.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OlderHomesTest extends AppTest {

    @Test
    public void tabHomeSwitchesBetweenItsThreeTabs() {
        // Permissions are granted before the activity is built, so its setup runs with them
        // already held.
        shadowOf((android.app.Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        MainActivity1 home = Robolectric.buildActivity(MainActivity1.class).setup().get();
        settle();
        // The tab fragments are read as fields of the activity. Each click must show the new tab's
        // fragment and hide the previous one.
        assertTrue(home.indexFragment1.isVisible());
        click(home, R.id.rb_tab_two);
        assertTrue(home.indexFragment2.isVisible());
        assertFalse(home.indexFragment1.isVisible());
        click(home, R.id.rb_tab_four);
        assertTrue(home.indexFragment4.isVisible());
        assertFalse(home.indexFragment2.isVisible());
    }

    @Test
    public void mapHomeMarksTheShopsNearThePhoneAndOpensTheTappedOne() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5431);
        here.setLongitude(113.9400);
        here.setTime(System.currentTimeMillis());
        // The simulated fix is placed before the activity starts, so a location is already known
        // when the map home comes up.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        JsonObject noPicture = server.state().getAsJsonArray("stores").get(2).getAsJsonObject();
        // The third shop's picture path is switched from .png to .gif, giving it a different
        // picture to load; all three markers must still be drawn.
        noPicture.addProperty("avatar", noPicture.get("avatar").getAsString().replace(".png", ".gif"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AMap map = ((MapView) home.findViewById(R.id.map)).getMap();
        waitUntil(() -> map.getMapScreenMarkers().size() == 3); // drawn once every shop's picture has loaded or failed
        // LatLng equality compares coordinates, so this marker must sit at exactly these values.
        assertEquals(new LatLng(22.547, 114.086), map.getMapScreenMarkers().get(1).getPosition());

        map.tapMarker(map.getMapScreenMarkers().get(1));
        RecyclerView popup = (RecyclerView) shadowOf((Application) context).getLatestPopupWindow().getContentView();
        // No window lays out the popup's list in the test, so it is measured and laid out by hand;
        // without this, findViewHolderForAdapterPosition returns null.
        popup.measure(0, 0);
        popup.layout(0, 0, 1000, 1000);
        View shop = popup.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Repair Point North", ((TextView) shop.findViewById(R.id.shop_name)).getText().toString());
        shop.findViewById(R.id.battery_view).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopBatteryActivity.class.getName(), opened.getComponent().getClassName());
        // getLongExtra defaults to 0, so 12 shows that the tapped shop's id was passed as a long.
        assertEquals(12L, opened.getLongExtra("storeId", 0));
    }

    @Test
    public void mapHomeWithAnInterruptedPermissionRequestKeepsRunning() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empty permission and result arrays are how Android reports an interrupted request. The
        // location button must still be usable afterwards without finishing the screen.
        home.onRequestPermissionsResult(1, new String[0], new int[0]);
        home.findViewById(R.id.location_btn).performClick();
        assertFalse(home.isFinishing());
    }

    @Test
    public void meScreenShowsTheLoggedInUser() {
        loginAs(1, "token-user-1");
        // The nick is written before the screen is built, so it is in place when the screen reads
        // it at start.
        SharedPreferencesUtils.putStringValue(context, "sp_user_info", "key_user_nick", "Rider One");
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        assertEquals("Rider One", ((TextView) me.findViewById(R.id.phone_textview)).getText().toString());
    }

    @Test
    public void refreshListReloadsOnRefreshAndAddsRowsOnLoadMore() {
        RecyclerViewRefreshActivity screen = Robolectric.buildActivity(RecyclerViewRefreshActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = screen.findViewById(R.id.srl_fragment_me);
        assertEquals(3, list.getAdapter().getItemCount());
        refresh.autoRefresh();
        // A refresh reloads the first page instead of appending, so the count stays at 3.
        assertEquals(3, list.getAdapter().getItemCount());

        // A second screen is used so that load more starts from the first page's 3 rows and adds 3
        // more, giving 6.
        RecyclerViewRefreshActivity other = Robolectric.buildActivity(RecyclerViewRefreshActivity.class).setup().get();
        ((SmartRefreshLayout) other.findViewById(R.id.srl_fragment_me)).autoLoadMore();
        assertEquals(6, ((RecyclerView) other.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
