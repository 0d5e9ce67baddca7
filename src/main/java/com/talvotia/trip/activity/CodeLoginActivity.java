/*
 * Runs the verification-code login screen. It reads the phone number and two extra values from the
 * launching intent, and it runs a 60-second resend countdown through a self-rescheduling Handler
 * message. When the PhoneCode view reports a four-character code, it posts that code as JSON to
 * the login endpoint. On success it stores the token, the user id and fixed logo and nickname
 * strings. It then fetches user details to record the phone number and certification flag before
 * opening AuthAc or MainV2Activity. Back navigation, login failure and countdown expiry each open
 * CodeCetActivity and finish.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.entity.LoginEntity;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.SharedPreferencesUtils;
import com.talvotia.trip.util.StatusBarUtil;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.PhoneCode;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class CodeLoginActivity extends BaseActivity implements View.OnClickListener, PhoneCode.OnInputListener {

    private final static String TAG = "InputCodeActivity";

    private int inputLength = 1;
    private PhoneCode pc_1;
    private String strCode;
    private ImageView ivInputCodeBack;
    private RelativeLayout rlInputSend;
    private ImageView ivInputCodeBack1;
    private String phoneNum;
    private TextView tvPhoneNum;
    private String etCode;
    /**
     * Message what-code shared by the countdown send, receive and remove calls, so all three must
     * agree on it.
     */
    private final int messge = 1;
    private final int delayedTime = 1 * 1000;
    private TextView tvStartPoll;

    /**
     * Decremented before it is displayed, so the first visible value is 59. Reaching 0 ends the
     * countdown, and setInitVerificationState restores it to 60.
     */
    private int startPollCount = 60;
    private String verfyCode = "";


    /**
     * Built with the no-looper constructor, so messages run on the thread that creates the
     * activity. Returning false lets Handler.handleMessage also run after this callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == messge) {
                // A nonzero count runs another tick, which schedules the next message. When the
                // count reaches 0, the init state resets the screen and leaves it.
                if (startPollCount != 0) {
                    setChangeVerificationState();
                } else {
                    setInitVerificationState();
                }
            }

            return false;
        }
    });

    @Override
    protected void init() {
        setBar();
        initView();
        initData();
    }

    private void setBar() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.setLightStatusBar(this, true);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_input;
    }

    protected void initView() {
        pc_1 = findViewById(R.id.pc_1);
        pc_1.setOnInputListener(this);
        pc_1.showSoftInput();
        tvPhoneNum = findViewById(R.id.tvPhoneNum);
        rlInputSend = findViewById(R.id.rlInputSend);
        rlInputSend.setBackgroundResource(R.mipmap.input_getcode_unbg);
        rlInputSend.setOnClickListener(this);
        tvStartPoll = findViewById(R.id.tvStartPoll);
        ivInputCodeBack1 = findViewById(R.id.ivInputCodeBack);
        ivInputCodeBack1.setOnClickListener(this);
        // Starts the countdown as soon as the views exist (60 becomes 59) and queues the first
        // one-second tick.
        setChangeVerificationState();
    }

    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            phoneNum = intent.getStringExtra("phoneNum");
            etCode = intent.getStringExtra("etCode");
            strCode = intent.getStringExtra("strCode");
            tvPhoneNum.setText(phoneNum);
        }
    }

    /**
     * Sends {"phoneNumber": ..., "verifyCode": ...} as a UTF-8 JSON body. Only the success and
     * failure paths below continue the flow.
     */
    private void vCodeLogin(String phoneNum, String verfyCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNum);
        params.put("verifyCode", verfyCode);
        String s = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        Call<LoginEntity> call = ApiClientNew.getApiAdapter().vCodeLogin(requestBody);
        call.enqueue(new CustomCallback<LoginEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<LoginEntity> call, Response<LoginEntity> response) {
                LoginEntity loginEntity = response.body();
                String token = loginEntity.getToken();
                // Integer.parseInt throws NumberFormatException if the server's user id is not
                // numeric, so nothing from the putIntValue call onward would be stored.
                int userId = Integer.parseInt(loginEntity.getUserId());
                //存储用户登陆信息
                SharedPreferencesUtils.putStringValue(mActivity, "sp_user_info", "key_user_token", token);
                // The logo and nickname come from these fixed strings, not from the login
                // response.
                String errorLogo = "测试头像地址";
                SharedPreferencesUtils.putStringValue(mActivity, "sp_user_info", "key_user_logo", errorLogo);
                String errorNick = "骑幻用户";
                SharedPreferencesUtils.putStringValue(mActivity, "sp_user_info", "key_user_nick", errorNick);
                SharedPreferencesUtils.putIntValue(mActivity, "sp_user_info", "key_user_id", userId);
                SharedPreferencesUtils.putBooleanValue(mActivity, "sp_user_info", "key_had_login", true);
                // The token and login flag are also mirrored into the SPUtils store, so both
                // stores must stay in sync when logging out.
                SPUtils.getInstance().put("token", token);
                SPUtils.getInstance().put("login_flag", true);
                // Called only after the token is written, so the details request follows a
                // completed save.
                getUserDetails();
            }

            @Override
            public void onFailure(Call<LoginEntity> call, Throwable t) {
                startActivity(new Intent(CodeLoginActivity.this, CodeCetActivity.class));
                finish();
            }
        });
    }

    private void getUserDetails() {
        Call<ItemUserDetail> call = ApiClientNew.getApiAdapter().currentUserDetail();
        call.enqueue(new CustomCallback<ItemUserDetail>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                ItemUserDetail itemUserDetail = response.body();
                int certifyResult = itemUserDetail.getCertifyResult();

                String phoneNumber = itemUserDetail.getPhoneNumber();
                SharedPreferencesUtils.putStringValue(mActivity, "sp_user_info", "key_user_phone", phoneNumber);

                // A result of 1 falls through to default, which only breaks. Values other than 0
                // or 1 leave the stored certification flag unchanged.
                switch (certifyResult) {
                    case 0://未认证
                        SharedPreferencesUtils.putBooleanValue(mActivity, "sp_certify_result", "key_certify_result", false);
                        break;
                    case 1://已认证
                        SharedPreferencesUtils.putBooleanValue(mActivity, "sp_certify_result", "key_certify_result", true);
                    default:
                        break;
                }
                ToastUtils.showToastCentrally(mActivity, "登录成功");

                // The flag defaults to true when it was never written, and nothing here writes it,
                // so a fresh install always goes to AuthAc.
                if (SharedPreferencesUtils.getBooleanValue(getApplicationContext(), "isFirstName", "isFirst", true)) {// 是首次登陆才跳到该页面
                    startActivity(new Intent(mActivity, AuthAc.class));
                } else {
                    // The NEW_TASK and CLEAR_TASK flags make MainV2Activity the only activity in
                    // its task, and firstLogin is passed as 1.
                    startActivity(new Intent(mActivity, MainV2Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("firstLogin", 1));
                }
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivInputCodeBack:
                startActivity(new Intent(CodeLoginActivity.this, CodeCetActivity.class));
                finish();
                break;
            case R.id.rlInputSend:
                getVCode(phoneNum);
                break;
        }
    }

    private void getVCode(String phoneNum) {
        // The request uses phoneNum, etCode and strCode from the intent. The response body is
        // ignored, so a failed send still restarts the countdown below.
        Call<ResponseBody> call = ApiClientNew.getApiAdapter().verifyCode(phoneNum, etCode, strCode);
        call.enqueue(new CustomCallback<ResponseBody>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {

            }
        });
        setChangeVerificationState();
    }

    /**
     * Re-enables the resend button and resets the counter, but then immediately returns to
     * CodeCetActivity.
     */
    private void setInitVerificationState() {
        startPollCount = 60;
        tvStartPoll.setText("重新获取");
        rlInputSend.setClickable(true);
        tvStartPoll.setTextColor(getResources().getColor(R.color.white));
        rlInputSend.setBackgroundResource(R.mipmap.input_getcode_bg);
        startActivity(new Intent(CodeLoginActivity.this, CodeCetActivity.class));
        finish();
    }

    private void setStopVerificationState() {
        rlInputSend.setClickable(false);
        tvStartPoll.setText(startPollCount + "秒后重发");
        tvStartPoll.setTextColor(getResources().getColor(R.color.white));
        rlInputSend.setBackgroundResource(R.mipmap.input_getcode_unbg);
        handler.removeCallbacks(null);
    }
    /**
     * Each call lowers the count, shows the remaining seconds, disables resending and queues
     * exactly one next tick. The countdown therefore advances one second per handled message.
     */
    private void setChangeVerificationState() {
        startPollCount--;
        rlInputSend.setClickable(false);
        tvStartPoll.setText(startPollCount + "秒后重发");
        tvStartPoll.setTextColor(getResources().getColor(R.color.white));
        rlInputSend.setBackgroundResource(R.mipmap.input_getcode_unbg);
        Message message = Message.obtain();
        message.what = messge;
        handler.sendMessageDelayed(message, delayedTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing before sending keeps a single pending tick after resume, instead of adding a
        // second chain beside the one from initView.
        handler.removeMessages(messge);
        handler.sendEmptyMessageDelayed(messge, delayedTime);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the pending tick, so the countdown is frozen while the screen is paused and
        // resumes in onResume.
        handler.removeMessages(messge);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending message so no tick touches the views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down half of a back press triggers navigation. The event still reaches
        // super, so the default back handling runs too.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(CodeLoginActivity.this, CodeCetActivity.class));
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onInput() {

    }

    @Override
    public void onSucess(String code) {
        // Partial input is ignored; only a complete four-character code starts the login request.
        if (code.length() == 4) {
            vCodeLogin(phoneNum, code);
        }
    }
}
