package com.talvotia.trip.bike;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvotia.trip.AppTest;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.modev2.vehicle.ui.fragment.VehicleFragment;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.util.SPUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.BikeRoutes;

/** Helpers of the e-bike screen tests. */
abstract class BikeTest extends AppTest {

    /** Runs what the last tap posted, so that the next test's taps are taken even after a failure. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The next activity the screen started of the given class (others started before it are skipped). */
    static Intent next(Activity from, Class<?> screen) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    /** The texts of view id in each row of the list (rows below the screen's edge too). */
    @SuppressWarnings("unchecked")
    static List<String> column(RecyclerView list, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView t = row.itemView.findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** A tap; the looper then runs what it posted (ButterKnife takes no second tap until then). */
    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(View parent, int id) {
        click(parent.findViewById(id));
    }

    void grant(String... permissions) {
        shadowOf((Application) context).grantPermissions(permissions);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The places the map's POI service knows. */
    static void places(PoiItem... places) {
        PoiSearch.setPlaces(Arrays.asList(places));
    }

    static PoiItem place(String name, String city, double lat, double lon) {
        PoiItem p = new PoiItem(name, new LatLonPoint(lat, lon), name, name + "路1号");
        p.setProvinceName("浙江省");
        p.setCityName(city);
        p.setAdName("上城区");
        return p;
    }

    JsonObject record(String key, String field, Object value) {
        return BikeRoutes.record(server, key, field, value);
    }

    /** The user has passed the real-name check, which ordering needs. */
    void certified(int userId) {
        record("users", "id", userId).addProperty("certifyResult", 3);
    }

    /** The user's details as the e-bike screens cache them once they have asked the server. */
    void userSeen() {
        try {
            SPUtils.getInstance().put("userInfojson", new Gson().toJson(ApiClientNew.getApiAdapter().currentUserDetail().execute().body()));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** What the scanner hands back for a scanned bike code. */
    static Intent scanned(String code) {
        return new Intent().putExtra("type", "1").putExtra("QrResultStr", code);
    }

    /** The hub as the app starts, with the e-bike tab chosen. */
    MainV2Activity bikeTab() {
        MainV2Activity main = Robolectric.buildActivity(MainV2Activity.class).setup().get();
        settle();
        click(main, com.talvotia.trip.R.id.rb_tab_two);
        settle();
        return main;
    }

    /** The e-bike tab's view of the hub. */
    static View bikes(MainV2Activity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof VehicleFragment) return f.getView();
        throw new AssertionError("no e-bike tab");
    }
}
