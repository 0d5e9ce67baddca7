package com.talvotia.trip.bike;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.trip.R;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.modev2.vehicle.ui.activity.SelectAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** Job 20: bikes near a chosen place. */
public class BikesNearPlaceTest extends BikeTest {

    @Test
    public void choosingAPlaceListsTheBikesNearestToIt() {
        loginAs(2, "token-user-2");
        places(place("江南大道站", "杭州市", 30.2101, 120.2102), place("近江", "杭州市", 30.2290, 120.2100), place("望江门", "杭州市", 30.2499, 120.2101));
        MainV2Activity main = bikeTab();
        View tab = bikes(main);
        tab.findViewById(R.id.location_btn).performClick();
        Intent pick = next(main, SelectAddressActivity.class);
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, pick).setup().get();
        settle();
        RecyclerView pois = select.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("望江门", "近江"), column(pois, R.id.title_address));
        pois.getChildAt(1).findViewById(R.id.root_view).performClick();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        settle();
        assertEquals("近江", text(tab, R.id.current_location_tv));
        RecyclerView bikes = tab.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("滨江租车门店", "西湖租车门店", "西湖租车门店"), column(bikes, R.id.storeName));
        assertEquals(Arrays.asList("1", "2", "1"), column(bikes, R.id.surplusNum));
    }
}
