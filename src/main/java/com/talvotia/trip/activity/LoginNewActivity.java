/*
 * Signs a user in with phone number and password, then loads the account details and opens the
 * next screen. Both text fields report to afterTextChanged, which enables the submit button only
 * while both hold non-blank text. A click on the button checks the input again and calls login.
 * The success callback of login saves the session and then calls getUserDetails. Session values
 * are written both to the "sp_user_info" preference file and to SPUtils, and a LoginEvent is
 * posted on EventBus. The back icon and the hardware back key both open CodeCetActivity and close
 * this screen.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.entity.LoginEntity;
import com.talvotia.trip.event.LoginEvent;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.SharedPreferencesUtils;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.util.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class LoginNewActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private EditText etUser;
    private EditText etPass;

    private RelativeLayout rlBtn;
    private RelativeLayout rlEye;
    private ImageView ivInputCodeBack;
    /**
     * Starts true to match the masked password field; each eye click picks the icon and input type
     * from the current value and then flips it, so the value always names the state before the
     * click.
     */
    private boolean isHidePass = true;

    @Override
    protected int setLayout() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void init() {
        setBar();
        initView();
    }

    private void setBar() {
        StatusBarUtil.setStatusBarColor(this, R.color.gray_light);
        StatusBarUtil.setLightStatusBar(this, true);
    }

    protected void initView() {
        ivInputCodeBack = findViewById(R.id.ivInputCodeBack);
        ivInputCodeBack.setOnClickListener(this);

        etUser = findViewById(R.id.etUser);
        etUser.requestFocus();
        etPass = findViewById(R.id.etPass);
        rlEye = findViewById(R.id.rlEye);
        rlEye.setOnClickListener(this);
        rlBtn = findViewById(R.id.rlBtn);
        rlBtn.setOnClickListener(this);
        // The button starts disabled with the register_unbtn image; in this class only
        // afterTextChanged makes it clickable again.
        rlBtn.setClickable(false);
        rlBtn.setBackgroundResource(R.mipmap.register_unbtn);

        // One watcher serves both fields, so a change in either one makes afterTextChanged
        // re-check both.
        etUser.addTextChangedListener(this);
        etPass.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivInputCodeBack:
                startActivity(new Intent(LoginNewActivity.this, CodeCetActivity.class));
                finish();
                break;
            case R.id.rlEye:
                if (isHidePass) {
                    rlEye.setBackgroundResource(R.mipmap.login_pass_open);

                    // This raw input-type value goes with the open-eye icon; the else branch sets
                    // the value that goes with the closed icon.
                    etPass.setInputType(144);
                } else {
                    rlEye.setBackgroundResource(R.mipmap.login_pass_close);

                    etPass.setInputType(129);
                }
                isHidePass = !isHidePass;
                // Changing the input type moves the cursor, so it is put back at the trimmed text
                // length; with "abc  " (length 5) it lands at 3, before the trailing spaces.
                etPass.setSelection(etPass.getText().toString().trim().length());

                break;
            case R.id.rlBtn:
                String phoneNumber = etUser.getText().toString().trim();
                String password = etPass.getText().toString().trim();
                // The checks run in order: phone, then password, then phone format. Each failure
                // shows one centred toast and stops, so with both fields blank only the
                // phone-number message appears.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToastCentrally(this, "手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToastCentrally(this, "密码不能为空");
                    return;
                }
                boolean phoneNumber1 = Utils.isPhoneNumber(phoneNumber);
                if (phoneNumber1) {
                    login(phoneNumber, password);
                } else {
                    ToastUtils.showToastCentrally(this, "请输入正确手机号");
                }
                break;

        }
    }

    private void login(String phoneNumber, String password) {
        // Gson turns the map into a JSON object with "phoneNumber" and "password", which is sent
        // as a UTF-8 JSON body to loginNew; the call is asynchronous and its result is handled in
        // onSuccessful.
        Map<String, String> map = new HashMap();
        map.put("phoneNumber", phoneNumber);
        map.put("password", password);
        Gson gson = new Gson();
        String gs = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gs);
        ApiClientNew.getApiAdapter().loginNew(requestBody).enqueue(new CustomCallback<LoginEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<LoginEntity> call, Response<LoginEntity> response) {
                //登录成功后保存token到SharedPreferences
                LoginEntity loginEntity = response.body();
                String token = loginEntity.getToken();
                String userId = loginEntity.getUserId();
                // userId arrives as text but is stored as an int, so it must be decimal digits
                // within int range; otherwise parseInt throws NumberFormatException inside the
                // callback.
                int i = Integer.parseInt(userId);
                SharedPreferencesUtils.putStringValue(LoginNewActivity.this.mActivity, "sp_user_info", "key_user_token", token);
                SharedPreferencesUtils.putStringValue(LoginNewActivity.this.mActivity, "sp_user_info", "key_user_logo", "测试头像地址");
                SharedPreferencesUtils.putStringValue(LoginNewActivity.this.mActivity, "sp_user_info", "key_user_nick", "骑幻用户");
                SharedPreferencesUtils.putIntValue(LoginNewActivity.this.mActivity, "sp_user_info", "key_user_id", i);
                //标识已登录
                SharedPreferencesUtils.putBooleanValue(LoginNewActivity.this.mActivity, "sp_user_info", "key_had_login", true);
                // The token and login flag are also copied into SPUtils, so code reading either
                // store sees the session.
                SPUtils.getInstance().put("token", token);
                SPUtils.getInstance().put("login_flag", true);
                // A LoginEvent is posted here and again on the non-first-run path of
                // getUserDetails, so a subscriber can receive two events for one login.
                EventBus.getDefault().post(new LoginEvent());

                // The details request is sent only after the token writes above have run.
                getUserDetails();
            }
        });

    }

    /**
     * Loads the current user's profile after login, saves the phone number and certification
     * result, shows the success toast and chooses the next screen.
     */
    private void getUserDetails() {
        ApiClientNew.getApiAdapter().currentUserDetail().enqueue(new CustomCallback<ItemUserDetail>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                ItemUserDetail itemUserDetail = response.body();
                int certifyResult = itemUserDetail.getCertifyResult();
                String phoneNumber = itemUserDetail.getPhoneNumber();
                SharedPreferencesUtils.putStringValue(LoginNewActivity.this.mActivity, "sp_user_info", "key_user_phone", phoneNumber);
                // Only results 0 and 1 write key_certify_result (false and true); any other value
                // keeps whatever was stored there before.
                switch (certifyResult) {
                    case 0:
                        SharedPreferencesUtils.putBooleanValue(LoginNewActivity.this.mActivity, "sp_certify_result", "key_certify_result", false);
                        break;
                    case 1:
                        SharedPreferencesUtils.putBooleanValue(LoginNewActivity.this.mActivity, "sp_certify_result", "key_certify_result", true);
                        break;
                }
                ToastUtils.showToastCentrally(LoginNewActivity.this.mActivity, "登录成功");
                // The flag reads as true when nothing has been stored; this class only reads it
                // and never writes it.
                boolean isFirst = SharedPreferencesUtils.getBooleanValue(getApplicationContext(), "isFirstName", "isFirst", true);
                // 首次进入时先跳转认证页面
                if (isFirst) {
                    Intent intent = new Intent(LoginNewActivity.this.mActivity, AuthAc.class);
                    startActivity(intent);
                    finish();
                } else {
                    // NEW_TASK together with CLEAR_TASK removes every activity below
                    // MainV2Activity, so pressing back there does not return to the login flow;
                    // firstLogin is passed as 1.
                    startActivity(new Intent(LoginNewActivity.this.mActivity, MainV2Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("firstLogin", 1));
                    finish();
                    EventBus.getDefault().post(new LoginEvent());
                }

            }

        });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are trimmed, so input made only of spaces keeps the button disabled.
        if (etUser.getText().toString().trim().length() > 0 && etPass.getText().toString().trim().length() > 0) {
            rlBtn.setBackgroundResource(R.mipmap.register_btn);
            rlBtn.setClickable(true);
        } else {
            rlBtn.setBackgroundResource(R.mipmap.register_unbtn);
            rlBtn.setClickable(false);

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of BACK is caught, so one press opens CodeCetActivity once; the event
        // is still passed to super afterwards.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                startActivity(new Intent(LoginNewActivity.this, CodeCetActivity.class));
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
