/*
 * Drives the hub's e-bike tab from a chosen place to the bikes listed near it, through the place
 * picker and through the picker's text search. Places are seeded into the stubbed POI service
 * before the hub starts, and each test then follows the intents the screens start, building every
 * next screen from the intent that was caught. The picker's answer is handed back to the hub by
 * hand in the first test, and the bike list, the detail intent and the store page are then read
 * back as plain text columns.
 */
package com.talvotia.trip.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.trip.R;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.modev2.vehicle.ui.activity.SearchAddressActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.SelectAddressActivity;
import com.talvotia.trip.modev2.home.ui.activity.ScreenResultDetailsActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.VehicleDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** Job 20: bikes near a chosen place. */
public class BikesNearPlaceTest extends BikeTest {

    @Test
    public void choosingAPlaceListsTheBikesNearestToIt() {
        // Only the stub's POI list and the login change between these tests; the server's bikes
        // and stores are the same in both.
        loginAs(2, "token-user-2");
        // Three places are seeded, but the picker lists only two of them, in an order of its own,
        // so the assertion below pins both the filtering and the order.
        places(place("江南大道站", "杭州市", 30.2101, 120.2102), place("近江", "杭州市", 30.2290, 120.2100), place("望江门", "杭州市", 30.2499, 120.2101));
        MainV2Activity main = bikeTab();
        View tab = bikes(main);
        click(tab, R.id.location_btn);
        // The caught intent is kept, because the result has to be delivered against this same
        // request for the hub to match it.
        Intent pick = next(main, SelectAddressActivity.class);
        // The picker is built from the intent the tab sent, so it sees whatever extras the tab put
        // in.
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, pick).setup().get();
        settle();
        RecyclerView pois = select.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("望江门", "近江"), column(pois, R.id.title_address));
        // The second laid-out row is 近江, as the column check above shows; tapping its root view is
        // what sets the picker's result.
        click(pois.getChildAt(1).findViewById(R.id.root_view));
        // Separately built activities are not linked, so the picker's result intent is fed back to
        // the hub by hand, paired with the original request.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        settle();
        assertEquals("近江", text(tab, R.id.current_location_tv));
        RecyclerView bikes = tab.findViewById(R.id.recyclerView);
        // Rows repeat a store name, so a row stands for more than a store; the count column below
        // lines up with these rows by index.
        assertEquals(Arrays.asList("滨江租车门店", "西湖租车门店", "西湖租车门店"), column(bikes, R.id.storeName));
        assertEquals(Arrays.asList("1", "2", "1"), column(bikes, R.id.surplusNum));
        // The location grant is given only here, just before a row is tapped.
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        click(bikes.getChildAt(0));
        Intent details = next(main, VehicleDetailsActivity.class);
        // The first row hands the detail screen its spec code and store id as extras, so the
        // screen needs no lookup of its own to know which bike it shows.
        assertEquals("S48", details.getStringExtra("specCode"));
        assertEquals(32, details.getIntExtra("storeId", 0));
        // The store button inside the second row opens that row's store page rather than the bike
        // details.
        click(bikes.getChildAt(1).findViewById(R.id.store_btn));
        ScreenResultDetailsActivity store = Robolectric.buildActivity(ScreenResultDetailsActivity.class, next(main, ScreenResultDetailsActivity.class)).setup().get();
        settle();
        assertEquals("西湖租车门店", text(store, R.id.name));
        // The banner's first child is a RecyclerView, and its item count of 1 is the number of
        // banner pages.
        assertEquals(1, ((RecyclerView) ((ViewGroup) store.findViewById(R.id.Banner)).getChildAt(0)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("48V 轻便款", "60V 长续航款"), column(store.findViewById(R.id.recyclerView), R.id.specName));
        assertEquals(Arrays.asList("2", "1"), column(store.findViewById(R.id.recyclerView), R.id.surplusNum));
    }

    /**
     * Here the picker's search screen is used, and the place comes back without any result being
     * handed over by hand.
     */
    @Test
    public void searchingAPlaceInTheCityListsTheBikesNearIt() {
        loginAs(2, "token-user-2");
        // 人民广场 matches the search text but lies in another city, and 望江门 lies in the city but does
        // not match, so only 江南广场 should be found.
        places(place("江南广场", "杭州市", 30.2050, 120.2150), place("人民广场", "上海市", 31.2300, 121.4700), place("望江门", "杭州市", 30.2499, 120.2101));
        MainV2Activity main = bikeTab();
        View tab = bikes(main);
        click(tab, R.id.location_btn);
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, next(main, SelectAddressActivity.class)).setup().get();
        click(select, R.id.search_btn);
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, next(select, SearchAddressActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.screen_et)).setText("广场");
        // Setting the text alone starts the search; settling lets its answer reach the list.
        settle();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("江南广场"), column(found, R.id.title_address));
        // Tapping the found place finishes both the search and the picker, and the tab still
        // updates, as the checks below show.
        click(found.getChildAt(0));
        settle();
        assertTrue(search.isFinishing() && select.isFinishing());
        assertEquals("江南广场", text(tab, R.id.current_location_tv));
        assertEquals(Arrays.asList("滨江租车门店", "西湖租车门店", "西湖租车门店"), column(tab.findViewById(R.id.recyclerView), R.id.storeName));
        // A fresh search screen opened with only the city extra still lists the earlier pick, so
        // the history outlives the screen that made it.
        SearchAddressActivity again = Robolectric.buildActivity(SearchAddressActivity.class, new Intent(context, SearchAddressActivity.class).putExtra("myCity", "杭州市")).setup().get();
        RecyclerView history = again.findViewById(R.id.history_recyclerview);
        assertEquals(Arrays.asList("江南广场"), column(history, R.id.label_tv));
        // A tapped history label is searched again, which lists the same single place.
        click(history.getChildAt(0));
        settle();
        assertEquals(Arrays.asList("江南广场"), column(again.findViewById(R.id.recyclerView), R.id.title_address));
    }
}
