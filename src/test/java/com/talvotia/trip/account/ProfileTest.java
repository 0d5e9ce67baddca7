/*
 * Tests the profile screen: showing the server's user, changing the phone number, uploading a new
 * avatar and cancelling the account. The phone change runs through an image code and an SMS code
 * that the test reads back from the server. The avatar test lets a for-result screen answer
 * through answer, then checks that the uploaded bytes come back from the stored URL. Cancellation
 * is shared by two tests through cancelAccount: one expects the user removed and the login stores
 * cleared, the other expects a refusal for a user still holding a battery.
 */
package com.talvotia.trip.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.activity.CodeCetActivity;
import com.talvotia.trip.activity.UpdatePhoneActivity;
import com.talvotia.trip.activity.UserInfoActivity;
import com.talvotia.trip.modev2.me.ui.activity.ModifyAvatarActivity;
import com.talvotia.trip.util.OSSUploadHelper;
import com.talvotia.trip.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

public class ProfileTest extends AccountTest {

    /**
     * Casts the found view to TextView, so a missing id or another view type throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheServersUserAndTakesANewPhone() {
        loginAs(3, "token-user-3");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitUntil(() -> text(profile, R.id.tvPhoneNum).equals("13800000003"));
        // User 3 is expected to see the prompt to get verified.
        assertEquals("去认证", text(profile, R.id.tvRenz));

        tap(profile, R.id.rlUpdatePhone);
        // getNextStartedActivity removes the start it returns, so later checks on profile see only
        // newer starts.
        Intent change = shadowOf(profile).getNextStartedActivity();
        assertEquals(UpdatePhoneActivity.class.getName(), change.getComponent().getClassName());
        UpdatePhoneActivity phone = Robolectric.buildActivity(UpdatePhoneActivity.class, change).setup().get();
        // The old number is masked to its first three and last four digits, 13800000003 becoming
        // 138****0003; the test also waits until the server has issued an image code.
        waitUntil(() -> text(phone, R.id.etOld).equals("138****0003") && server.lastImageCode() != null);
        settle(); // the picture (and its key) reaches the screen
        type(phone, R.id.etNew, "13700000007");
        // The image code is typed back from the server's record so that the SMS request is
        // accepted.
        type(phone, R.id.etImgeCode, server.lastImageCode());
        tap(phone, R.id.tvGetCode);
        waitUntil(() -> server.lastSmsCode("13700000007") != null);
        type(phone, R.id.etCode, server.lastSmsCode("13700000007"));
        tap(phone, R.id.tvSure);
        waitUntil(phone::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13700000007", user(3).get("phoneNumber").getAsString());
        // The earlier profile screen is expected to pick up the new number without being rebuilt.
        waitUntil(() -> text(profile, R.id.tvPhoneNum).equals("13700000007"));
    }

    @Test
    public void newAvatarIsUploadedAndServedBack() throws Exception {
        loginAs(3, "token-user-3");
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Points uploads at the test file server before the avatar screen is built.
        OSSUploadHelper.ENDPOINT = "https://files.example:8095";
        File photo = new File(Environment.getExternalStorageDirectory(), "ImgPic/me.jpg");
        photo.getParentFile().mkdirs();
        // A small known payload lets the download at the end be compared byte for byte.
        Files.write(photo.toPath(), "a face".getBytes());
        ModifyAvatarActivity avatar = Robolectric.buildActivity(ModifyAvatarActivity.class).setup().get();
        tap(avatar, R.id.btn);
        answer(avatar);
        // Waits on the server's user record first and then on the toast, since both follow the
        // asynchronous upload.
        waitUntil(() -> user(3).has("headimgUrl"));
        waitUntil(() -> "个人头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reading the stored URL shows that the file server keeps and serves what was uploaded.
        try (InputStream in = new URL(user(3).get("headimgUrl").getAsString()).openStream()) {
            assertEquals("a face", new String(in.readAllBytes()));
        }
    }

    /** Runs the screen a started for a result (a stand-in picker or camera) and hands its answer back. */
    static void answer(Activity a) throws Exception {
        // Pops the for-result record, which gives the started screen's intent and request code.
        var started = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity(); // the same start, in the list of all starts
        // The started screen is only created, not started or resumed, which is enough for it to
        // set its result; its class comes from the intent's component, so the intent must be
        // explicit.
        Activity picker = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class),
                started.intent).create().get();
        // Hands the created screen's result code and data back to a as if that screen had
        // finished.
        shadowOf(a).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS); // the screens start their upload 50 ms later
    }

    /**
     * Logs in as the given user, opens the profile, lets its loads settle, then taps cancel and
     * confirms; the caller checks the outcome.
     */
    private UserInfoActivity cancelAccount(int id, String token) {
        loginAs(id, token);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        settle();
        tap(profile, R.id.tvCancle);
        tap(profile, R.id.Confirm);
        return profile;
    }

    @Test
    public void deletedAccountIsGoneAndLoggedOut() {
        UserInfoActivity profile = cancelAccount(2, "token-user-2");
        Intent login = next(profile);
        assertEquals(CodeCetActivity.class.getName(), login.getComponent().getClassName());
        // The server no longer knows user 2.
        assertNull(user(2));
        // The token is left empty and the login flag false rather than removed, since the defaults
        // passed here, null and true, would show otherwise.
        assertEquals("", SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_token", null));
        assertFalse(SharedPreferencesUtils.getBooleanValue(context, "sp_user_info", "key_had_login", true));
    }

    @Test
    public void accountWithARentedBatteryIsNotDeleted() {
        UserInfoActivity profile = cancelAccount(1, "token-user-1");
        // User 1 holds a rented battery, so the refusal toast is expected instead of deletion.
        waitUntil(() -> "您有未归还的电池，暂不能注销".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(user(1));
        // No login screen is started and the stored token is unchanged.
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertEquals("token-user-1", SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_token", null));
    }
}
