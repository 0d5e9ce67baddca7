/*
 * Covers site search. SearchActivity takes a term from the edit box on Enter, keeps it in a
 * history saved under "SearchRecordsJson" in SPUtils, and opens ScreenResultActivity. That screen
 * lists matching sites or falls back to nearby ones, and ScreenResultDetailsActivity shows one
 * store's cabinet and rentable cars. Every test runs with a simulated GPS fix so distances and the
 * nearby fallback have a position to use. The history test builds a fresh SearchActivity for each
 * term because a search finishes the screen.
 */
package com.talvotia.trip.sites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.trip.AppTest;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.AuthenActivity;
import com.talvotia.trip.modev2.home.ui.activity.ScreenResultActivity;
import com.talvotia.trip.modev2.home.ui.activity.ScreenResultDetailsActivity;
import com.talvotia.trip.modev2.home.ui.activity.SearchActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.VehicleDetailsActivity;
import com.talvotia.trip.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 26: searching sites with a kept history, the results from the server, a site's batteries and cars. */
public class SearchSitesTest extends AppTest {

    /**
     * Both location permissions are granted before the fix is fed in; the coordinates put the
     * device nearest the store expected first in the results, and the fix is stamped with the
     * current time.
     */
    @Before
    public void standNearTheTechParkStation() {
        shadowOf((android.app.Application) context)
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5400);
        here.setLongitude(113.9500);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
    }

    /**
     * A full key press is sent, down then up, so the search runs whichever of the two events the
     * edit box reacts to.
     */
    private static void typeAndEnter(Activity a, String text) {
        EditText et = a.findViewById(R.id.screen_et);
        et.setText(text);
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void searchOpensTheResultsAndKeepsTheTermInTheHistory() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The surrounding spaces are trimmed: the extra carries the bare term, and the history
        // later holds the same trimmed term.
        typeAndEnter(search, " 换电站 ");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ScreenResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("换电站", next.getStringExtra("screenResult"));
        // Searching finishes the screen, so a new SearchActivity is built to see the saved
        // history.
        assertTrue(search.isFinishing());

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        settle();
        RecyclerView history = again.findViewById(R.id.history_recyclerview);
        assertEquals(1, history.getChildCount());
        // Tapping a history entry fills the box with it and shows the clear button; no new screen
        // is asserted.
        history.getChildAt(0).performClick();
        assertEquals("换电站", ((EditText) again.findViewById(R.id.screen_et)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.screen_clear).getVisibility());
    }

    @Test
    public void resultsListTheMatchingSitesNearestFirstAndOpenOne() {
        ScreenResultActivity results = Robolectric.buildActivity(ScreenResultActivity.class,
                new Intent(context, ScreenResultActivity.class).putExtra("screenResult", "换电站")).setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // Two sites match; the nearer one to the simulated fix comes first and its distance ends
        // in metres.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("科技园换电站", rowText(list, 0, R.id.name));
        assertEquals("宝安中心换电站", rowText(list, 1, R.id.name));
        assertTrue(rowText(list, 0, R.id.distance).endsWith("m"));
        assertEquals(View.VISIBLE, results.findViewById(R.id.top_iv).getVisibility());

        list.getChildAt(1).performClick();
        Intent next = shadowOf(results).getNextStartedActivity();
        assertEquals(ScreenResultDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The store id travels as a String extra, "103" for the second row.
        assertEquals("103", next.getStringExtra("storeId"));
    }

    @Test
    public void noMatchShowsTheNearbySitesInstead() {
        ScreenResultActivity results = Robolectric.buildActivity(ScreenResultActivity.class,
                new Intent(context, ScreenResultActivity.class).putExtra("screenResult", "火星")).setup().get();
        RecyclerView footer = results.findViewById(R.id.footer_recyclerview);
        // the header "附近推荐" plus the three sites within 10 km
        waitUntil(() -> footer.getChildCount() == 4);
        // With no match the footer list is shown and the main list and top_iv are hidden.
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(View.GONE, results.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, results.findViewById(R.id.top_iv).getVisibility());
        // Row 0 of the footer is the header, so the first site is row 1.
        assertEquals("科技园换电站", rowText(footer, 1, R.id.name));
    }

    @Test
    public void aSiteShowsItsCabinetBatteriesAndCarsToRent() {
        loginAs(1, "token-user-1");
        ScreenResultDetailsActivity site = Robolectric.buildActivity(ScreenResultDetailsActivity.class,
                new Intent(context, ScreenResultDetailsActivity.class).putExtra("storeId", "101")).setup().get();
        TextView name = site.findViewById(R.id.name);
        // Waiting for a non-empty name lets store 101 load; settle is then called before the
        // cabinet and car list are read.
        waitUntil(() -> name.getText().length() > 0);
        settle();
        assertEquals("科技园换电站", name.getText().toString());
        assertEquals(View.VISIBLE, site.findViewById(R.id.battery_layout).getVisibility());
        // Store 101 has cabinet CAB0001 with one battery available and one not.
        assertEquals("电柜ID: CAB0001", ((TextView) site.findViewById(R.id.ueSn)).getText().toString());
        assertEquals("1", ((TextView) site.findViewById(R.id.available_number)).getText().toString());
        assertEquals("1", ((TextView) site.findViewById(R.id.not_available_number)).getText().toString());
        assertTrue(((TextView) site.findViewById(R.id.distance)).getText().toString().startsWith("距你"));
        RecyclerView cars = site.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, site.findViewById(R.id.vehicle_layout).getVisibility());
        assertEquals(1, cars.getChildCount());
        assertEquals("60V 长续航款", rowText(cars, 0, R.id.specName));
        assertEquals("1", rowText(cars, 0, R.id.surplusNum));

        cars.getChildAt(0).performClick();
        Intent next = shadowOf(site).getNextStartedActivity();
        assertEquals(VehicleDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The car row passes its spec code, not the store id, to the vehicle screen.
        assertEquals("S60", next.getStringExtra("specCode"));
    }

    @Test
    public void aStoreWithoutCabinetHidesTheBatteriesAndShowsItsCheapestPackage() {
        ScreenResultDetailsActivity site = Robolectric.buildActivity(ScreenResultDetailsActivity.class,
                new Intent(context, ScreenResultDetailsActivity.class).putExtra("storeId", "102")).setup().get();
        RecyclerView cars = site.findViewById(R.id.recyclerView);
        waitUntil(() -> cars.getChildCount() == 1);
        // Store 102 has no cabinet, so the battery section is gone; its one car spec shows 2 left
        // and a lowest package price of 15.00.
        assertEquals(View.GONE, site.findViewById(R.id.battery_layout).getVisibility());
        assertEquals("48V 轻便款", rowText(cars, 0, R.id.specName));
        assertEquals("2", rowText(cars, 0, R.id.surplusNum));
        assertEquals("15.00", rowText(cars, 0, R.id.lowestPrice));
    }

    @Test
    public void rentingACarAsksAnUncertifiedUserToCertifyFirst() {
        loginAs(2, "token-user-2");
        ScreenResultDetailsActivity site = Robolectric.buildActivity(ScreenResultDetailsActivity.class,
                new Intent(context, ScreenResultDetailsActivity.class).putExtra("storeId", "101")).setup().get();
        RecyclerView cars = site.findViewById(R.id.recyclerView);
        // The wait also requires userId 2 in SPUtils, so the rent click happens once user 2's id
        // is stored.
        waitUntil(() -> cars.getChildCount() == 1 && SPUtils.getInstance().getInt("userId") == 2);
        cars.getChildAt(0).findViewById(R.id.commit_btn).performClick();
        // User 2 is uncertified, so the rent button opens AuthenActivity instead of renting.
        assertEquals(AuthenActivity.class.getName(), shadowOf(site).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyTermIsRefusedAndNotKept() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A term of only spaces trims to empty: a toast appears, no screen starts, and the history
        // key stays empty.
        typeAndEnter(search, "   ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals("", SPUtils.getInstance().getString("SearchRecordsJson"));
    }

    @Test
    public void historyKeepsNineDistinctTermsAndCanBeDeleted() {
        // Ten searches for 站1 to 站10, then 站5 again, each on its own SearchActivity because a
        // search finishes the screen.
        for (int i = 1; i <= 10; i++) typeAndEnter(Robolectric.buildActivity(SearchActivity.class).setup().get(), "站" + i);
        typeAndEnter(Robolectric.buildActivity(SearchActivity.class).setup().get(), "站5");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        settle();
        RecyclerView history = search.findViewById(R.id.history_recyclerview);
        // Trace: ten distinct terms exceed nine, so 站1, the oldest, is dropped; searching 站5 again
        // adds nothing and does not move it, leaving 站2 in row 0 through 站10 in row 8.
        assertEquals(9, history.getChildCount());
        assertEquals("站2", rowText(history, 0, R.id.label_tv));
        assertEquals("站10", rowText(history, 8, R.id.label_tv));

        search.findViewById(R.id.historical_delete).performClick();
        // Delete first asks for confirmation; only after Confirm are the rows and the stored JSON
        // cleared.
        search.findViewById(R.id.Confirm).performClick();
        settle();
        assertEquals(0, history.getChildCount());
        assertEquals("", SPUtils.getInstance().getString("SearchRecordsJson"));
    }

    @Test
    public void anUnknownStoreShowsTheServerError() {
        loginAs(1, "token-user-1");
        Robolectric.buildActivity(ScreenResultDetailsActivity.class,
                new Intent(context, ScreenResultDetailsActivity.class).putExtra("storeId", "999")).setup();
        // Store 999 is unknown to the server, and the server's message is shown as a toast.
        waitUntil(() -> "门店不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
