/*
 * Tests the login flows against the stub server: SMS-code login through the image-code screen,
 * password login on the newer and older login screens, password change, and a third-party login
 * that binds a phone to a new account. Each test starts past the intro and with an Errors
 * subscriber registered on the default EventBus, so refusals the app reports as FailureCodeEvent
 * can be checked through errors.last. The subscriber is unregistered after each test, so the next
 * test's events do not reach it. Success is judged from the next started activity and from the
 * login values written to the two preference stores.
 */
package com.talvotia.trip.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.CodeCetActivity;
import com.talvotia.trip.activity.CodeLoginActivity;
import com.talvotia.trip.activity.ForgetPwdActivity;
import com.talvotia.trip.activity.LoginActivity;
import com.talvotia.trip.activity.LoginNewActivity;
import com.talvotia.trip.activity.ThirdLoginActivity;
import com.talvotia.trip.event.FailureCodeEvent;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AccountTest {

    /** The error messages the app's callbacks hand on (FailureCodeEvent). */
    public static class Errors {
        /**
         * Keeps only the latest message; it is null until an event arrives, and each test gets a
         * fresh instance.
         */
        String last;

        @Subscribe
        public void on(FailureCodeEvent e) {
            last = e.getMag();
        }
    }

    private final Errors errors = new Errors();

    @Before
    public void pastTheIntro() {
        // Sets the intro flag to false before any screen is built.
        SharedPreferencesUtils.putBooleanValue(context, "isFirstName", "isFirst", false);
        EventBus.getDefault().register(errors);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(errors);
    }

    /**
     * Builds a code-login screen for the phone. It waits for the image code, types the phone and
     * that code, ticks the agreement, asks for the SMS code and builds the screen that request
     * started.
     */
    private CodeLoginActivity codeScreen(String phone) {
        CodeCetActivity cet = Robolectric.buildActivity(CodeCetActivity.class).setup().get();
        waitUntil(() -> server.lastImageCode() != null);
        // The server having issued the picture is not enough: settle() lets its key reach the
        // screen, so the SMS request carries it.
        settle(); // the picture's key reaches the screen
        type(cet, R.id.registerEditext, phone);
        type(cet, R.id.etImgeCode, server.lastImageCode());
        // ivSelect_btn toggles the agreement box; one tap here ticks it.
        tap(cet, R.id.ivSelect_btn);
        tap(cet, R.id.rlBtn);
        Intent codeScreen = next(cet);
        assertEquals(CodeLoginActivity.class.getName(), codeScreen.getComponent().getClassName());
        return Robolectric.buildActivity(CodeLoginActivity.class, codeScreen).setup().get();
    }

    private static void typeCode(CodeLoginActivity login, String code) {
        ((EditText) ((ViewGroup) login.findViewById(R.id.pc_1)).getChildAt(1)).setText(code);
    }

    private String token() {
        // Returns an empty string when no login has stored a token, which is what the refusal
        // tests assert.
        return SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_token", "");
    }

    @Test
    public void smsCodeFromTheServerLogsIn() {
        CodeLoginActivity login = codeScreen("13800000002");
        typeCode(login, server.lastSmsCode("13800000002"));
        Intent main = next(login);
        assertEquals(MainV2Activity.class.getName(), main.getComponent().getClassName());
        // The flow must set firstLogin to 1; the 0 here only stands for a missing extra.
        assertEquals(1, main.getIntExtra("firstLogin", 0));
        assertEquals("token-user-2", token());
        assertTrue(SharedPreferencesUtils.getBooleanValue(context, "sp_user_info", "key_had_login", false));
        assertEquals("token-user-2", SPUtils.getInstance().getString("token"));
        assertTrue(SPUtils.getInstance().getBoolean("login_flag"));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        CodeLoginActivity login = codeScreen("13800000002");
        // Chooses a code that surely differs from the one sent: 1111 if the server sent 0000,
        // otherwise 0000.
        typeCode(login, server.lastSmsCode("13800000002").equals("0000") ? "1111" : "0000");
        settle();
        assertEquals("验证码错误", errors.last);
        // settle() runs before this check, so a late start would also be caught.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", token());
    }

    @Test
    public void codeIsAskedOnlyForAPhoneNumberWithTheAgreementAccepted() {
        CodeCetActivity cet = Robolectric.buildActivity(CodeCetActivity.class).setup().get();
        waitUntil(() -> server.lastImageCode() != null);
        type(cet, R.id.etImgeCode, server.lastImageCode());
        tap(cet, R.id.ivSelect_btn);
        // The button tracks both inputs. With the agreement ticked and no phone it is disabled;
        // with 7 digits it is still disabled; with 11 digits it is enabled; unticking the
        // agreement disables it again.
        assertFalse(cet.findViewById(R.id.rlBtn).isClickable());
        type(cet, R.id.registerEditext, "1380000");
        assertFalse(cet.findViewById(R.id.rlBtn).isClickable());
        type(cet, R.id.registerEditext, "13800000002");
        assertTrue(cet.findViewById(R.id.rlBtn).isClickable());
        tap(cet, R.id.ivSelect_btn);
        assertFalse(cet.findViewById(R.id.rlBtn).isClickable());
        // The text-login link also refuses while the agreement is unticked. settle() then confirms
        // the server issued no SMS code.
        tap(cet, R.id.tvUserLogin);
        assertEquals("请先阅读并同意用户协议及隐私政策", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(server.lastSmsCode("13800000002"));
        assertNull(shadowOf(cet).getNextStartedActivity());
    }

    private LoginNewActivity passwordLogin(String phone, String password) {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        type(login, R.id.etUser, phone);
        type(login, R.id.etPass, password);
        tap(login, R.id.rlBtn);
        return login;
    }

    @Test
    public void passwordLogsIn() {
        // User 3's password login must store the token, the id and the phone number in the
        // user-info preferences.
        Intent main = next(passwordLogin("13800000003", "secret123"));
        assertEquals(MainV2Activity.class.getName(), main.getComponent().getClassName());
        assertEquals("token-user-3", token());
        assertEquals(3, SharedPreferencesUtils.getIntValue(context, "sp_user_info", "key_user_id", 0));
        assertEquals("13800000003", SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_phone", ""));
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() {
        // loginAs gives the change screen user 3's token.
        loginAs(3, "token-user-3");
        ForgetPwdActivity change = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(change, R.id.passwordOld, "secret123");
        type(change, R.id.passwordNew, "newpass456");
        tap(change, R.id.next_btn);
        // The change screen finishes itself once the change succeeds.
        waitUntil(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // After the change, the old password is refused through a FailureCodeEvent and opens
        // nothing, while the new one reaches the main screen.
        LoginNewActivity old = passwordLogin("13800000003", "secret123");
        settle();
        assertEquals("账号或密码错误", errors.last);
        assertNull(shadowOf(old).getNextStartedActivity());
        assertEquals(MainV2Activity.class.getName(), next(passwordLogin("13800000003", "newpass456")).getComponent().getClassName());
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() {
        loginAs(3, "token-user-3");
        ForgetPwdActivity change = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(change, R.id.passwordOld, "guess");
        type(change, R.id.passwordNew, "newpass456");
        tap(change, R.id.next_btn);
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused old password leaves the screen open.
        assertFalse(change.isFinishing());
        type(change, R.id.passwordNew, "");
        settle();
        // An empty new password is refused on the phone itself, so the toast is checked right
        // after the tap with no wait for the server.
        tap(change, R.id.next_btn);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
    }

    /** The older login screen, its permissions (storage, camera, location) granted. */
    private static LoginActivity olderLoginScreen() {
        // The permissions are granted on the application before the activity is built, so the
        // screen already holds them when it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private LoginActivity legacyLogin(String phone, String password) {
        LoginActivity login = olderLoginScreen();
        type(login, R.id.login_name, phone);
        type(login, R.id.login_password, password);
        tap(login, R.id.login_btn);
        return login;
    }

    @Test
    public void olderScreenLogsInByPassword() {
        LoginActivity login = legacyLogin("13800000003", "secret123");
        // On success, the older screen finishes itself rather than reporting a next screen.
        waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("token-user-3", token());
        assertTrue(SharedPreferencesUtils.getBooleanValue(context, "sp_user_info", "key_had_login", false));
        assertEquals(3, SharedPreferencesUtils.getIntValue(context, "sp_user_info", "key_user_id", 0));
    }

    @Test
    public void olderScreenRefusesAWrongOrMissingPassword() {
        LoginActivity login = legacyLogin("13800000003", "secret124");
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", token());
        // An empty password is refused on the phone, so the toast is checked right after the tap.
        type(login, R.id.login_password, "");
        tap(login, R.id.login_btn);
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqLoginOfANewAccountBindsThePhone() {
        // Registering a resolve entry for the third-party app's login intent makes that app appear
        // installed to the login screen.
        ResolveInfo qq = new ResolveInfo();
        qq.activityInfo = new ActivityInfo();
        qq.activityInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.name = "com.tencent.open.agent.AgentActivity";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.tencent.mobileqq.action.LOGIN").setPackage("com.tencent.mobileqq"), qq);
        LoginActivity login = olderLoginScreen();
        tap(login, R.id.qq_login);
        Intent auth = shadowOf(login).getNextStartedActivity(); // the QQ app asks the user, and answers:
        // The answer's key_response carries the open id, the access token and its lifetime, and
        // the screen passes these on to the server.
        shadowOf(login).receiveResult(auth, Activity.RESULT_OK, new Intent()
                .putExtra("key_response", "{\"openid\":\"QQ-OPEN-1\",\"access_token\":\"qq-access\",\"expires_in\":\"7776000\"}"));
        // A new open id leads to the phone-binding screen instead of the main screen.
        Intent bind = next(login);
        assertEquals(ThirdLoginActivity.class.getName(), bind.getComponent().getClassName());

        ThirdLoginActivity third = Robolectric.buildActivity(ThirdLoginActivity.class, bind).setup().get();
        type(third, R.id.phone, "13800000009");
        tap(third, R.id.send_code);
        waitUntil(() -> server.lastSmsCode("13800000009") != null);
        type(third, R.id.check_code, server.lastSmsCode("13800000009"));
        tap(third, R.id.next_btn);
        waitUntil(third::isFinishing);
        // A successful binding finishes both the binding screen and the older login screen.
        assertTrue(login.isFinishing());
        JsonObject bound = null;
        // Takes the last user with a qqOpenId field; that user must hold the bound phone, and its
        // token must be the one stored on the phone.
        for (var u : server.state("users").getAsJsonArray()) if (u.getAsJsonObject().has("qqOpenId")) bound = u.getAsJsonObject();
        assertEquals("QQ-OPEN-1", bound.get("qqOpenId").getAsString());
        assertEquals("13800000009", bound.get("phoneNumber").getAsString());
        assertEquals(bound.get("token").getAsString(), token());
        assertTrue(SharedPreferencesUtils.getBooleanValue(context, "sp_user_info", "key_had_login", false));
    }
}
