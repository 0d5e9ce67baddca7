/*
 * Covers app start. This includes the hub's three tabs and how they switch on events, the
 * version-check dialog, error toasts when requests fail, and uploading the push client id. It also
 * covers the entry screens, the auth page, the guide pages and the login with its privacy policy,
 * which lead to the hub or to login. Server values are set through server.state() before each
 * activity starts. Pop-ups are found by scanning the direct children of the content frame, so each
 * check runs against the activity just started.
 */
package com.talvotia.trip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.azhon.appupdate.manager.DownloadManager;
import com.google.gson.JsonObject;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.AuthAc;
import com.talvotia.trip.activity.CodeCetActivity;
import com.talvotia.trip.activity.GuideActivity;
import com.talvotia.trip.base.dialog.PrivacyPolicyDialog;
import com.talvotia.trip.base.dialog.VersionDialog;
import com.talvotia.trip.event.ContactServiceEvent;
import com.talvotia.trip.event.GoRentEvent;
import com.talvotia.trip.event.RetryEvent;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.modev2.vehicle.ui.activity.ScanQrCodeActivity;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

public class StartTest extends HomeTest {

    /** The pop-up (XPopup) of this type shown over the screen, or null. */
    private static <T extends View> T popup(Activity a, Class<T> type) {
        ViewGroup content = a.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        return null;
    }

    /**
     * Takes any View, so the same lookup works on dialog views and fragment roots alike.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Edits the shared appVersion object in place, so it only affects hubs started afterwards. The
     * forced value goes to both changeForced and isForced, and the download URL stays as the
     * server had it.
     */
    private void serverVersion(String name, int changeSign, int forced) {
        JsonObject version = server.state().getAsJsonObject("appVersion");
        version.addProperty("versionName", name);
        version.addProperty("changeSign", changeSign);
        version.addProperty("changeForced", forced);
        version.addProperty("isForced", forced);
    }

    @Test
    public void hubOpensOnTheMapTabAndSwitchesTabs() {
        loginAs(1, "token-user-1");
        MainV2Activity hub = startHub();
        FragmentManager fm = hub.getSupportFragmentManager();
        // The three tab fragments are looked up by tag once and reused, so the visibility checks
        // below compare the same instances as the tabs switch.
        Fragment index = fm.findFragmentByTag("index"), vehicle = fm.findFragmentByTag("vehicle"), me = fm.findFragmentByTag("me");
        assertTrue(index.isVisible());
        assertTrue(vehicle.isHidden() && me.isHidden());
        assertTrue(SPUtils.getInstance().getString("AppSet").contains("4000000000"));

        hub.findViewById(R.id.rb_tab_two).performClick();
        settle();
        assertTrue(vehicle.isVisible() && index.isHidden());
        vehicle.getView().findViewById(R.id.scan_btn).performClick(); // needs the user the tab loaded on showing
        // Idling the main looper runs the work the click posted before the started intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(ScanQrCodeActivity.class.getName(), next(hub).getComponent().getClassName());

        hub.findViewById(R.id.rb_tab_three).performClick();
        settle();
        assertTrue(me.isVisible() && vehicle.isHidden());
        assertEquals("张三", text(me.getView(), R.id.user_name));

        // There is no settle after the post, so the switch back to the map tab must happen during
        // the post itself.
        EventBus.getDefault().post(new GoRentEvent());
        assertTrue(index.isVisible() && me.isHidden());
    }

    @Test
    public void newerVersionOnTheServerBringsUpTheVersionDialog() {
        serverVersion("1.3.7.0", 0, 0);
        MainV2Activity hub = startHub();
        VersionDialog dialog = popup(hub, VersionDialog.class);
        assertEquals("检测到新版本1.3.7.0", text(dialog, R.id.tvContent0));
        assertEquals("新版本大小: 32.5M", text(dialog, R.id.tvContent1));
        assertEquals("更新内容:修复已知问题", text(dialog, R.id.tvContent2));

        dialog.findViewById(R.id.version_btn).performClick();
        // serverVersion leaves the server's file URL untouched, so the download manager gets the
        // 1.2.0 package link even though the dialog names 1.3.7.0.
        assertEquals("http://files.example/app-1.2.0.apk", DownloadManager.getInstance(hub).getApkUrl());
        // Cancel is visible only when the update is not forced, so here it works and the pop-up
        // leaves the content frame.
        dialog.findViewById(R.id.cancel).performClick();
        assertNull(popup(hub, VersionDialog.class));
    }

    @Test
    public void versionDialogComesOnlyForANewerVersionOrAChangeAndForcedOnesCannotBeDismissed() {
        assertNull(popup(startHub(), VersionDialog.class)); // the server's 1.2.0 is older than 1.3.6.0

        // Same version as the app, but changeSign is 1, so the dialog still appears with a fixed
        // notice as its text. Since forced is 1, it has no cancel.
        serverVersion("1.3.6.0", 1, 1);
        VersionDialog change = popup(startHub(), VersionDialog.class);
        assertEquals("骑幻出行用户端，新版上线！", text(change, R.id.tvContent2));
        assertEquals(View.GONE, change.findViewById(R.id.cancel).getVisibility());

        // A newer version with changeSign 0 and forced 1 also hides cancel.
        serverVersion("1.4.0.0", 0, 1);
        VersionDialog forced = popup(startHub(), VersionDialog.class);
        assertEquals(View.GONE, forced.findViewById(R.id.cancel).getVisibility());
    }

    @Test
    public void presenterErrorReachesTheScreen() throws Exception {
        // Stopping the server makes the hub's requests fail to connect.
        server.stop();
        phoneAt(PHONE_LAT, PHONE_LON);
        startHub();
        String host = "powergateway-one.example";
        // The expected message is built from the host's resolved address, so the name must resolve
        // in the test environment; otherwise getByName throws and the test fails with that error.
        assertTrue(ShadowToast.showedToast("Failed to connect to " + host + "/" + InetAddress.getByName(host).getHostAddress() + ":10666"));
        assertTrue(ShadowToast.showedToast("请重试")); // a failed CustomCallback asks the hub to show its retry notice
    }

    @Test
    public void startSendsThePushClientIdToTheServer() {
        loginAs(1, "token-user-1");
        startHub();
        // Advancing the main looper by five seconds runs the delayed start work. waitUntil then
        // polls, because the server record may gain the id only after the looper is idled.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        String cid = SPUtils.getInstance().getString("cid");
        waitUntil(() -> record("users", "id", 1).has("pushClientId"));
        // Checking that cid is not empty first stops the equality below from passing on two empty
        // ids.
        assertFalse(cid.isEmpty());
        assertEquals(cid, record("users", "id", 1).get("pushClientId").getAsString());
    }

    @Test
    public void authPageContinuesToTheHubAsAFirstLogin() {
        AuthAc auth = start(AuthAc.class);
        click(auth, R.id.textView12);
        Intent hub = next(auth);
        assertEquals(MainV2Activity.class.getName(), hub.getComponent().getClassName());
        // Both defaults are the opposite of the expected values, so the extra and the preference
        // must really be written.
        assertEquals(1, hub.getIntExtra("firstLogin", 0));
        assertFalse(SharedPreferencesUtils.getBooleanValue(context, "isFirstName", "isFirst", true));
        assertTrue(auth.isFinishing());
    }

    @Test
    public void guidePagesEndAtTheLoginOrTheHub() {
        GuideActivity guide = start(GuideActivity.class);
        // Two clicks on the flipper only turn pages; the third click, on the last page, leaves the
        // guide.
        for (int page = 0; page < 2; page++) click(guide, R.id.Viewflipper);
        assertNull(next(guide));
        click(guide, R.id.Viewflipper);
        assertEquals(CodeCetActivity.class.getName(), next(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // When logged in, the same three clicks lead to the hub instead of login.
        loginAs(1, "token-user-1");
        GuideActivity again = start(GuideActivity.class);
        for (int page = 0; page < 3; page++) click(again, R.id.Viewflipper);
        assertEquals(MainV2Activity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void privacyPolicyIsAskedUntilItIsAccepted() {
        CodeCetActivity login = start(CodeCetActivity.class);
        PrivacyPolicyDialog policy = popup(login, PrivacyPolicyDialog.class);
        assertTrue(text(policy, R.id.text).contains("《用户协议》和《隐私政策》"));
        policy.findViewById(R.id.Confirm).performClick();
        assertNull(popup(login, PrivacyPolicyDialog.class));
        // Acceptance is stored in SPUtils, which is why the second login screen below starts
        // without the dialog.
        assertTrue(SPUtils.getInstance().getBoolean("isPrivacyPolicy", false));

        assertNull(popup(start(CodeCetActivity.class), PrivacyPolicyDialog.class));
    }

    @Test
    public void hubShowsWhyARequestFailedWithoutAReadableAnswer() {
        loginAs(1, "token-user-1");
        startHub();
        RetryEvent retry = new RetryEvent();
        retry.setMsg("请重试");
        EventBus.getDefault().post(retry);
        // Both messages appear exactly as posted, markup included, with nothing stripped or
        // reworded.
        assertEquals("请重试", ShadowToast.getTextOfLatestToast());
        ContactServiceEvent contact = new ContactServiceEvent();
        contact.setMsg("请联系客服:<html>502</html>");
        EventBus.getDefault().post(contact);
        assertEquals("请联系客服:<html>502</html>", ShadowToast.getTextOfLatestToast());
    }
}
