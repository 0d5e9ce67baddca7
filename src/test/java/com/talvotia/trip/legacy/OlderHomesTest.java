package com.talvotia.trip.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.trip.AppTest;
import com.talvotia.trip.MainActivity1;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.MeActivity;
import com.talvotia.trip.activity.RecyclerViewRefreshActivity;
import com.talvotia.trip.util.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OlderHomesTest extends AppTest {

    @Test
    public void tabHomeSwitchesBetweenItsThreeTabs() {
        shadowOf((android.app.Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        MainActivity1 home = Robolectric.buildActivity(MainActivity1.class).setup().get();
        settle();
        assertTrue(home.indexFragment1.isVisible());
        click(home, R.id.rb_tab_two);
        assertTrue(home.indexFragment2.isVisible());
        assertFalse(home.indexFragment1.isVisible());
        click(home, R.id.rb_tab_four);
        assertTrue(home.indexFragment4.isVisible());
        assertFalse(home.indexFragment2.isVisible());
    }

    @Test
    public void meScreenShowsTheLoggedInUser() {
        loginAs(1, "token-user-1");
        SharedPreferencesUtils.putStringValue(context, "sp_user_info", "key_user_nick", "Rider One");
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        assertEquals("Rider One", ((TextView) me.findViewById(R.id.phone_textview)).getText().toString());
    }

    @Test
    public void refreshListAddsRowsOnRefreshAndLoadMore() {
        RecyclerViewRefreshActivity screen = Robolectric.buildActivity(RecyclerViewRefreshActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = screen.findViewById(R.id.srl_fragment_me);
        assertEquals(3, list.getAdapter().getItemCount());
        refresh.autoRefresh();
        assertEquals(6, list.getAdapter().getItemCount());

        RecyclerViewRefreshActivity other = Robolectric.buildActivity(RecyclerViewRefreshActivity.class).setup().get();
        ((SmartRefreshLayout) other.findViewById(R.id.srl_fragment_me)).autoLoadMore();
        assertEquals(6, ((RecyclerView) other.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
