/*
 * Lets a user arriving from a third-party login attach a phone number. The user requests an SMS
 * code, enters it, and the bind call logs them in. onClick validates the typed number and stores
 * it and the code in fields that sendCode and login read, so onClick must set those fields before
 * either request runs. The sendingCode flag blocks a second code request until the first one
 * answers. A successful bind stores the returned token and profile in shared preferences, posts a
 * LoginEvent and closes both this screen and the login screen.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.view.ClearEditText;

import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.base.AppActivity;
import com.talvotia.trip.event.LoginEvent;
import com.talvotia.trip.network.ApiCallback;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.NetworkUtils;
import com.talvotia.trip.util.RegexUtils;
import com.talvotia.trip.util.SharedPreferencesUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.MyCountDownTimer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 三方登录绑定手机号页
 */
public class ThirdLoginActivity extends AppActivity {

    /**
     * Created only after a code is sent successfully; onDestroy cancels it so it stops updating
     * the send_code text once the screen is gone.
     */
    private MyCountDownTimer countDownTimer;

    @BindView(R.id.iv_toolbar_left)
    public ImageView mIvToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    public TextView mTvToolbarTitle;
    @BindView(R.id.phone)
    public ClearEditText phone;
    @BindView(R.id.check_code)
    public ClearEditText checkCode;
    @BindView(R.id.send_code)
    public TextView sendCode;
    @BindView(R.id.next_btn)
    public LinearLayout nextBtn;
    /**
     * Set just before sendCode runs and cleared on every response and failure path, so taps during
     * a pending request send no extra SMS.
     */
    public boolean sendingCode;//是否正在发送验证码
    public String phoneNumber;
    public String loginType;//三方登录类型
    public String checkCodeValue;
    public Intent intent;


    /**
     * 初始化View
     */
    private void initViews() {
        mTvToolbarTitle.setText("绑定手机号");
        // Reads the "type" extra; if the launching intent did not set it, loginType is null.
        loginType = getIntent().getStringExtra("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_login;
    }

    @Override
    public void init() {
        initViews();
    }

    /**
     * 三方登录
     */
    private void login() {
        // The loading dialog is shown before the request is queued. bindPhone sends the values
        // that onClick just stored in checkCodeValue and phoneNumber.
        DialogUtils.showLoadingDialog(context);
        ApiClient.getInstance().bindPhone(checkCodeValue, phoneNumber).enqueue(new ApiCallback<ResultDto>(context, null) {

                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        JSONObject result = RespToJsonUtil.ObjectToJson(response.body(), "isHaveBoundAccount");
                        // Only code 200 counts as success; any other code shows the server's
                        // message and leaves the user on this screen to retry.
                        switch (response.body().getCode()) {
                            case 200://登录成功
                                JSONObject data = result.getJSONObject("result");
                                String token = data.getString("token");
                                JSONObject userInfo = data.getJSONObject("userInfo");
                                String user_phone = userInfo.getString("userAccount");
                                String user_nick = userInfo.getString("nickName");
                                String user_logo = userInfo.getString("headImage");
                                // The token is saved only when it is non-empty, so an empty token
                                // keeps any earlier one; the phone, nickname and avatar are
                                // overwritten every time.
                                if (token != null && !token.equals("")) {
                                    SharedPreferencesUtils.putStringValue(context, "sp_user_info", "key_user_token", token);
                                }
                                SharedPreferencesUtils.putStringValue(context, "sp_user_info", "key_user_phone", user_phone);
                                // The had-login flag is written as true together with the profile,
                                // and the LoginEvent that follows lets other screens react to the
                                // new session.
                                SharedPreferencesUtils.putBooleanValue(context, "sp_user_info", "key_had_login", true);
                                SharedPreferencesUtils.putStringValue(context, "sp_user_info", "key_user_logo", user_logo);
                                SharedPreferencesUtils.putStringValue(context, "sp_user_info", "key_user_nick", user_nick);
                                ToastUtils.showToastCentrally(context, "登录成功");
                                EventBus.getDefault().post(new LoginEvent());
                                // Closes the login screen beneath this one, unless it is gone already.
                                if (LoginActivity.instance != null) {
                                    LoginActivity.instance.finish();
                                }
                                finish();
                                break;
                            default:
                                ToastUtils.showRespMsg(context, response.body().getMessage());
                                break;
                        }
                    }
                }
        );
    }

    /**
     * 验证码
     * 发送获取短信验证请求
     */
    private void sendCode() {
        ApiClient.getInstance().sendSmsCode(phoneNumber, 2).enqueue(new Callback<ResultDto>() {
            @Override
            public void onResponse(Call<ResultDto> call, Response<ResultDto> response) {
                // An empty body ends the request without a message but still clears sendingCode,
                // so the next tap can send again.
                if (response.body() == null) {
                    sendingCode = false;
                    return;
                }
                RespToJsonUtil.ObjectToJson(response.body(), "sendCode");
                switch (response.body().getCode()) {
                    case 200:
                        // Example: 60 * 1000 ms with a 1000 ms tick gives a 60-second countdown
                        // that updates the send_code text once per second.
                        countDownTimer = new MyCountDownTimer(60 * 1000, 1000, sendCode, "#ffffff", "#ffffff", "重新获取");
                        countDownTimer.start();
                        break;
                    default:
                        ToastUtils.showRespMsg(context, response.body().getMessage());
                        break;
                }
                // Cleared after both branches, so a rejected request can be retried with the next
                // tap.
                sendingCode = false;
            }

            @Override
            public void onFailure(Call<ResultDto> call, Throwable t) {
                sendingCode = false;
                // The connection dialog appears only when the device has no network; any other
                // failure only resets the flag.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    DialogUtils.showMsgDialog(context, "请检查网络连接");
                }
            }
        });
    }


    @OnClick({R.id.send_code, R.id.next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                // The input is trimmed before the checks, so a value of only spaces counts as
                // empty and gets the first prompt.
                phoneNumber = phone.getText().toString().trim();
                if (phoneNumber.equals("")) {
                    ToastUtils.showToastCentrally(context, "请输入手机号码");
                    return;
                }
                if (!RegexUtils.isMobileFormatCorrect(phoneNumber)) {
                    ToastUtils.showToastCentrally(context, "请输入正确的手机号码");
                    return;
                }
                // A tap while a request is pending passes validation but sends nothing.
                if (!sendingCode) {
                    sendingCode = true;
                    sendCode();
                }
                break;
            case R.id.next_btn:
                phoneNumber = phone.getText().toString().trim();
                // The code is captured before validation; login reads it from checkCodeValue,
                // while the empty check below reads the input again.
                checkCodeValue = StringUtils.getTextInput(checkCode);
                if (phoneNumber.equals("")) {
                    ToastUtils.showToastCentrally(context, "请输入手机号码");
                    return;
                }
                if (!RegexUtils.isMobileFormatCorrect(phoneNumber)) {
                    ToastUtils.showToastCentrally(context, "请输入正确的手机号码");
                    return;
                }
                if (StringUtils.getTextInput(checkCode).isEmpty()) {
                    ToastUtils.showToastCentrally(context, "请输入验证码");
                    return;
                }
                // Reached only when the phone is non-empty, matches the mobile format and a code
                // has been typed.
                login();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer exists only if a code was sent successfully, hence the null check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
