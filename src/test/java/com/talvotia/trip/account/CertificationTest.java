/*
 * Drives the identity certification and split-account screens against the stub server. submitted()
 * logs in user 2, grants the camera and storage permissions, points the upload helper at the
 * server's file host, uploads both ID card sides through photograph() and taps submit. The first
 * three tests then differ only in the front text and in what they wait for on the server: a
 * certification that gets marked, one that is left unmarked, and an unreadable picture. The last
 * test logs in user 3 and goes from the real-name screen through phone binding to the account
 * screen, trying a wrong SMS code before the right one.
 */
package com.talvotia.trip.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.AuthenActivity;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.modev2.split_account.ui.activity.BindingPhoneActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.MyAccountInfoActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.RealNameActivity;
import com.talvotia.trip.util.FileUtil;
import com.talvotia.trip.util.OSSUploadHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CertificationTest extends AccountTest {

    /**
     * Counts the uploaded files held in the server's objects state. Before any upload that entry
     * is absent, and it counts as 0.
     */
    private int stored() {
        JsonObject objects = (JsonObject) server.state("objects");
        return objects == null ? 0 : objects.size();
    }

    /** Photographs one side: the stand-in camera takes the picture the phone holds at the screen's output file. */
    private void photograph(AuthenActivity authen, int button, String printed) throws Exception {
        // Reading the count before the tap lets the wait below detect exactly one new upload for
        // this side.
        int before = stored();
        tap(authen, button);
        tap(authen, R.id.dialog_camera);
        // The photo file holds the given text, written before the camera result is answered, so
        // each test decides what the uploaded picture contains through the string it passes.
        Files.write(FileUtil.getSaveFile(context).toPath(), printed.getBytes(StandardCharsets.UTF_8));
        ProfileTest.answer(authen);
        waitUntil(() -> stored() == before + 1);
    }

    /** AuthenActivity of user 2 (not yet certified) with both sides uploaded and submitted, waiting for the Alipay check. */
    private ActivityController<AuthenActivity> submitted(String front) throws Exception {
        loginAs(2, "token-user-2");
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Sends uploads to the server's file host. AccountTest's address shadow keeps this host
        // name from being taken for an IP.
        OSSUploadHelper.ENDPOINT = "https://files.example:8095";
        ActivityController<AuthenActivity> controller = Robolectric.buildActivity(AuthenActivity.class).setup();
        AuthenActivity authen = controller.get();
        // Before any photo is taken, the submit button must be unclickable, and AccountTest.tap
        // ignores taps on it.
        assertFalse(authen.findViewById(R.id.rlBtn).isClickable());
        photograph(authen, R.id.ivBtnPicture, front);
        photograph(authen, R.id.ivBtnPictureBack, "签发机关 北京市公安局 有效期限 2020.01.01-2040.01.01");
        // If submit never became clickable, this tap does nothing and the waits that follow time
        // out.
        tap(authen, R.id.rlBtn);
        return controller;
    }

    @Test
    public void idCardAndAlipayCheckCertifyTheUser() throws Exception {
        ActivityController<AuthenActivity> controller = submitted("姓名 李雷 性别 男 公民身份号码 110101199512120035");
        // Polls the server until it reports that user 2 is marked certified.
        waitUntil(() -> server.markCertified(2));
        settle(); // the app has the face check's address before it goes to Alipay
        // Returning from the check is simulated by a pause and resume, and this happens only after
        // settle(), so the screen already holds the check's address.
        controller.pause().resume(); // back from Alipay
        assertEquals(MainV2Activity.class.getName(), next(controller.get()).getComponent().getClassName());
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // This flow leaves certifyResult at 1; in the split-account test, user 3 goes from 2 to 3.
        assertEquals(1, user(2).get("certifyResult").getAsInt());
        assertEquals("李雷", user(2).get("realname").getAsString());
        assertEquals("110101199512120035", user(2).get("identityNumber").getAsString());
    }

    @Test
    public void unpassedAlipayCheckSavesNothing() throws Exception {
        ActivityController<AuthenActivity> controller = submitted("姓名 李雷 公民身份号码 110101199512120035");
        // Waiting for exactly one certification record shows the check was requested; this test
        // never marks it.
        waitUntil(() -> server.state("certifications").getAsJsonArray().size() == 1);
        settle();
        controller.pause().resume();
        waitUntil(() -> "认证失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed check writes no certifyResult field at all.
        assertFalse(user(2).has("certifyResult"));
    }

    @Test
    public void unreadableIdCardIsRefused() throws Exception {
        submitted("a blurred picture");
        // An unreadable front ends the flow with a toast before any certification record is
        // created.
        waitUntil(() -> "未能识别身份证，请重新拍摄".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.state("certifications").getAsJsonArray().size());
    }

    @Test
    public void certifiedUserOpensTheSplitAccountAndBindsAPhoneWithTheRightCode() {
        loginAs(3, "token-user-3");
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        // The name field is filled from the server for user 3, so waiting for it ensures the
        // screen has its data before commit is tapped.
        waitUntil(() -> "王小明".equals(((TextView) realName.findViewById(R.id.name_et)).getText().toString()));
        tap(realName, R.id.commit_btn);
        Intent binding = next(realName);
        assertEquals(BindingPhoneActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals(2, user(3).get("certifyResult").getAsInt());

        BindingPhoneActivity phone = Robolectric.buildActivity(BindingPhoneActivity.class, binding).setup().get();
        type(phone, R.id.phone_et, "13600000006");
        tap(phone, R.id.code_btn);
        waitUntil(() -> server.lastSmsCode("13600000006") != null);
        // Chooses a code that surely differs from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        type(phone, R.id.code_et, server.lastSmsCode("13600000006").equals("000000") ? "111111" : "000000");
        tap(phone, R.id.commit_btn);
        // The result dialog's views can be found only while the dialog is shown; after its button
        // is tapped, the lookup returns null.
        waitUntil(() -> phone.findViewById(R.id.text) != null);
        assertEquals("手机号绑定失败，请重新绑定", ((TextView) phone.findViewById(R.id.text)).getText().toString());
        tap(phone, R.id.btn);
        assertNull(phone.findViewById(R.id.text));
        // Retries with the code the server sent, without requesting a new one.
        type(phone, R.id.code_et, server.lastSmsCode("13600000006"));
        tap(phone, R.id.commit_btn);
        waitUntil(() -> phone.findViewById(R.id.text) != null);
        // certifyResult moves from 2 to 3 only once the right code has been accepted.
        assertEquals(3, user(3).get("certifyResult").getAsInt());
        tap(phone, R.id.btn);
        Intent account = next(phone);
        assertEquals(MyAccountInfoActivity.class.getName(), account.getComponent().getClassName());
        MyAccountInfoActivity info = Robolectric.buildActivity(MyAccountInfoActivity.class, account).setup().get();
        waitUntil(() -> "王小明".equals(((TextView) info.findViewById(R.id.user_name)).getText().toString()));
        // The account screen shows the user's own stored phone, not the number bound above.
        assertEquals("13800000003", ((TextView) info.findViewById(R.id.user_phone)).getText().toString());
        assertTrue(info.findViewById(R.id.commit_btn).isShown());
    }
}
