package com.talvotia.trip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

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

    private MainV2Activity openMeTab() {
        MainV2Activity hub = startHub();
        hub.findViewById(R.id.rb_tab_three).performClick();
        settle();
        return hub;
    }

    private static int gridItems(MainV2Activity hub) {
        View me = hub.getSupportFragmentManager().findFragmentByTag("me").getView();
        return ((RecyclerView) me.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void meTabSendsALoggedOutUserToLogin() {
        MainV2Activity hub = openMeTab();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        click(hub, R.id.user_img);
        assertEquals(CodeCetActivity.class.getName(), next(hub).getComponent().getClassName());
    }

    @Test
    public void anExpiredLoginIsEndedByTheServer() {
        loginAs(1, "stale-token");
        openMeTab();
        assertFalse(SharedPreferencesUtils.getBooleanValue(context, "sp_user_info", "key_had_login", true));
        assertEquals("", SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_token", null));
        Intent login = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(CodeCetActivity.class.getName(), login.getComponent().getClassName());
    }
}
