/*
 * Exercises the settings screen for logged-in user 3: logging out, clearing the cache, checking
 * for updates and renaming. settings() logs in before building the screen, so every test starts
 * from a set-up, logged-in screen. Log-out must reset two preference stores as well as the
 * server's token, and a new nickname must reach the label, the server and the local store.
 */
package com.talvotia.trip.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.activity.CodeCetActivity;
import com.talvotia.trip.activity.SettingsActivity;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class SettingsTest extends AccountTest {

    /**
     * Logs in before the screen is built so its onCreate sees the session.
     */
    private SettingsActivity settings() {
        loginAs(3, "token-user-3");
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void logOutClearsBothStoresAndEndsTheSession() {
        SettingsActivity settings = settings();
        tap(settings, R.id.logout_btn);
        assertEquals(CodeCetActivity.class.getName(), next(settings).getComponent().getClassName());
        // SharedPreferencesUtils and SPUtils are separate stores; both must lose the login flag
        // and the token.
        assertFalse(SharedPreferencesUtils.getBooleanValue(context, "sp_user_info", "key_had_login", true));
        assertEquals("", SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_token", null));
        assertFalse(SPUtils.getInstance().getBoolean("login_flag"));
        assertEquals("", SPUtils.getInstance().getString("token"));
        // The server's record for user 3 has its token emptied too.
        assertEquals("", user(3).get("token").getAsString());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        SettingsActivity settings = settings();
        File cached = new File(context.getCacheDir(), "img/cached.jpg");
        cached.getParentFile().mkdirs();
        // A 2048-byte file under a subfolder checks that clearing reaches nested files.
        Files.write(cached.toPath(), new byte[2048]);
        tap(settings, R.id.clear_cache_view);
        assertFalse(cached.exists());
        // The size label is only checked to start with 0, whatever unit follows.
        assertTrue(((TextView) settings.findViewById(R.id.cache_text)).getText().toString().startsWith("0"));
    }

    @Test
    public void upToDateAppOffersNoUpdate() {
        SettingsActivity settings = settings();
        tap(settings, R.id.version_view);
        settle();
        // With no newer version no update dialog shows: its confirm view is not shown and no
        // version button exists in the screen.
        assertFalse(settings.findViewById(R.id.tvSure).isShown());
        assertEquals(null, settings.findViewById(R.id.version_btn));
    }

    @Test
    public void nicknameChangeReachesTheServer() {
        SettingsActivity settings = settings();
        tap(settings, R.id.nickname_view);
        // The nickname editor is a dialog, taken from Robolectric's record of the latest one
        // shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nick_edittext)).setText("新昵称");
        tap(dialog.findViewById(R.id.confirm_btn));
        // The label changes only after the server answers, so the test waits for it.
        waitUntil(() -> "新昵称".equals(((TextView) settings.findViewById(R.id.nick_name)).getText().toString()));
        assertEquals("新昵称", user(3).get("nickName").getAsString());
        assertEquals("新昵称", SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_nick", ""));
    }
}
