/*
 * Covers registration across three screens (phone, SMS code, password) and the login that follows
 * it, plus three refusals: a known phone, unequal passwords and a wrong code. passwordStep walks
 * the first two screens by following each started intent, so both tests reach the password screen
 * with either the server's code or a given one. The refusal test ends by checking that the
 * server's user list never gained the phone.
 */
package com.talvotia.trip.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.activity.LoginNewActivity;
import com.talvotia.trip.activity.RegisterActivity;
import com.talvotia.trip.activity.RegisterActivity1;
import com.talvotia.trip.activity.RegisterActivity2;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AccountTest {
    /**
     * The refusal test checks that no server user has this phone, so it must not be among the
     * server's starting users.
     */
    private static final String PHONE = "13900000009";

    /**
     * Drives the phone and code screens and returns the built password screen; a null code means
     * the code the server sent for PHONE, any other value is typed as given.
     */
    private RegisterActivity2 passwordStep(String code) {
        RegisterActivity phone = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(phone, R.id.phone, PHONE);
        tap(phone, R.id.next_btn);
        Intent second = next(phone);
        assertEquals(RegisterActivity1.class.getName(), second.getComponent().getClassName());
        RegisterActivity1 codeStep = Robolectric.buildActivity(RegisterActivity1.class, second).setup().get();
        assertEquals(PHONE, ((TextView) codeStep.findViewById(R.id.phone)).getText().toString());
        type(codeStep, R.id.input_et, code == null ? server.lastSmsCode(PHONE) : code);
        // The code boxes show one character each: the sixth box holds the code's character at
        // index 5, so for 123456 it shows 6.
        assertEquals(String.valueOf(code == null ? server.lastSmsCode(PHONE).charAt(5) : code.charAt(5)),
                ((TextView) codeStep.findViewById(R.id.text6)).getText().toString());
        tap(codeStep, R.id.next_btn);
        Intent third = next(codeStep);
        assertEquals(RegisterActivity2.class.getName(), third.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity2.class, third).setup().get();
    }

    @Test
    public void newPhoneRegistersAndLogsIn() {
        RegisterActivity2 password = passwordStep(null);
        type(password, R.id.password, "mypass88");
        type(password, R.id.password_again, "mypass88");
        tap(password, R.id.next_btn);
        waitUntil(password::isFinishing);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());

        // Set before the login screen is built; with it the login is expected to lead straight to
        // MainV2Activity.
        SharedPreferencesUtils.putBooleanValue(context, "isFirstName", "isFirst", false);
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        type(login, R.id.etUser, PHONE);
        type(login, R.id.etPass, "mypass88");
        tap(login, R.id.rlBtn);
        assertEquals(MainV2Activity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void registrationRefusesAKnownPhoneUnequalPasswordsAndAWrongCode() {
        RegisterActivity known = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(known, R.id.phone, "13800000001");
        tap(known, R.id.next_btn);
        // The known phone is refused by toast and the phone screen stays open.
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(known.isFinishing());

        // Chooses a six-digit code that differs from the last code the server recorded for PHONE:
        // 000000, unless that was the recorded code, then 111111.
        RegisterActivity2 password = passwordStep("000000".equals(server.lastSmsCode(PHONE)) ? "111111" : "000000");
        type(password, R.id.password, "mypass88");
        type(password, R.id.password_again, "mypass89");
        tap(password, R.id.next_btn);
        // Mismatched passwords are caught before any request, so the toast is checked at once.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(password, R.id.password_again, "mypass88");
        tap(password, R.id.next_btn);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(password.isFinishing());
        // Every server user is checked, so a failed registration must leave no record for PHONE.
        for (var u : server.state("users").getAsJsonArray()) assertFalse(PHONE.equals(u.getAsJsonObject().get("phoneNumber").getAsString()));
    }
}
