package com.talvotia.trip.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talvotia.trip.R;
import com.talvotia.trip.activity.CodeCetActivity;
import com.talvotia.trip.activity.CodeLoginActivity;
import com.talvotia.trip.activity.ForgetPwdActivity;
import com.talvotia.trip.activity.LoginNewActivity;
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
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AccountTest {

    /** The error messages the app's callbacks hand on (FailureCodeEvent). */
    public static class Errors {
        String last;

        @Subscribe
        public void on(FailureCodeEvent e) {
            last = e.getMag();
        }
    }

    private final Errors errors = new Errors();

    @Before
    public void pastTheIntro() {
        SharedPreferencesUtils.putBooleanValue(context, "isFirstName", "isFirst", false);
        EventBus.getDefault().register(errors);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(errors);
    }

    private CodeLoginActivity codeScreen(String phone) {
        CodeCetActivity cet = Robolectric.buildActivity(CodeCetActivity.class).setup().get();
        waitUntil(() -> server.lastImageCode() != null);
        settle(); // the picture's key reaches the screen
        type(cet, R.id.registerEditext, phone);
        type(cet, R.id.etImgeCode, server.lastImageCode());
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
        return SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_token", "");
    }

    @Test
    public void smsCodeFromTheServerLogsIn() {
        CodeLoginActivity login = codeScreen("13800000002");
        typeCode(login, server.lastSmsCode("13800000002"));
        Intent main = next(login);
        assertEquals(MainV2Activity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("firstLogin", 0));
        assertEquals("token-user-2", token());
        assertTrue(SharedPreferencesUtils.getBooleanValue(context, "sp_user_info", "key_had_login", false));
        assertEquals("token-user-2", SPUtils.getInstance().getString("token"));
        assertTrue(SPUtils.getInstance().getBoolean("login_flag"));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        CodeLoginActivity login = codeScreen("13800000002");
        typeCode(login, server.lastSmsCode("13800000002").equals("0000") ? "1111" : "0000");
        settle();
        assertEquals("验证码错误", errors.last);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", token());
    }

    @Test
    public void codeIsAskedOnlyForAPhoneNumberWithTheAgreementAccepted() {
        CodeCetActivity cet = Robolectric.buildActivity(CodeCetActivity.class).setup().get();
        waitUntil(() -> server.lastImageCode() != null);
        type(cet, R.id.etImgeCode, server.lastImageCode());
        tap(cet, R.id.ivSelect_btn);
        assertFalse(cet.findViewById(R.id.rlBtn).isClickable());
        type(cet, R.id.registerEditext, "1380000");
        assertFalse(cet.findViewById(R.id.rlBtn).isClickable());
        type(cet, R.id.registerEditext, "13800000002");
        assertTrue(cet.findViewById(R.id.rlBtn).isClickable());
        tap(cet, R.id.ivSelect_btn);
        assertFalse(cet.findViewById(R.id.rlBtn).isClickable());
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
        Intent main = next(passwordLogin("13800000003", "secret123"));
        assertEquals(MainV2Activity.class.getName(), main.getComponent().getClassName());
        assertEquals("token-user-3", token());
        assertEquals(3, SharedPreferencesUtils.getIntValue(context, "sp_user_info", "key_user_id", 0));
        assertEquals("13800000003", SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_phone", ""));
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() {
        loginAs(3, "token-user-3");
        ForgetPwdActivity change = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(change, R.id.passwordOld, "secret123");
        type(change, R.id.passwordNew, "newpass456");
        tap(change, R.id.next_btn);
        waitUntil(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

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
        assertFalse(change.isFinishing());
        type(change, R.id.passwordNew, "");
        settle();
        tap(change, R.id.next_btn);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
    }
}
