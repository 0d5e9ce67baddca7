/*
 * Checks the two password fields, then sends the phone and SMS code from the Intent extras,
 * together with the encrypted password, to register. A 200 code shows a toast and closes the
 * screen; any other code shows the server message and leaves the user on this screen.
 */
package com.talvotia.trip.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.EncryptUtil;
import com.talvotia.trip.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Last registration step: set the password for "phone" with the code "inputCodeStr" typed on the
 * previous screen. The password is encrypted the way LoginActivity encrypts it, so the new account
 * can log in there; success closes the screen back to login.
 */
public class RegisterActivity2 extends BaseActivity {

    private EditText password;
    private EditText passwordAgain;

    @Override
    protected int setLayout() {
        return R.layout.activity_register2;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("设置密码");
        findViewById(R.id.iv_toolbar_left).setOnClickListener(v -> finish());
        password = findViewById(R.id.password);
        passwordAgain = findViewById(R.id.password_again);
        // The button only calls register(), and all validation happens there before any request is
        // made.
        findViewById(R.id.next_btn).setOnClickListener(v -> register());
    }

    private void register() {
        // The password is trimmed before the length check, so leading or trailing spaces neither
        // count toward the minimum nor become part of it. For example, " abc12 " trims to 5
        // characters and is rejected.
        String pwd = password.getText().toString().trim();
        if (pwd.length() < 6) {
            ToastUtils.showToastCentrally(mActivity, "请输入至少6位密码");
            return;
        }
        // The second field gets the same trim before comparing, so "abc123" and "abc123 " count as
        // matching.
        if (!pwd.equals(passwordAgain.getText().toString().trim())) {
            ToastUtils.showToastCentrally(mActivity, "两次输入的密码不一致");
            return;
        }
        // These extras come from the previous step. The phone is also passed to
        // EncryptUtil.encrypt, so the same number must be used when logging in.
        String phone = getIntent().getStringExtra("phone");
        DialogUtils.showLoadingDialog(mActivity);
        ApiClient.getApiAdapter().register(phone, getIntent().getStringExtra("inputCodeStr"), EncryptUtil.encrypt(pwd, phone, "electric"))
                .enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        // Success is judged by the body's code rather than the HTTP status. Any
                        // code other than 200 keeps the screen open with the server's message so
                        // the user can try again.
                        if (response.body().getCode() == 200) {
                            ToastUtils.showToastCentrally(mActivity, "注册成功，请登录");
                            finish();
                        } else {
                            ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                        }
                    }
                });
    }
}
