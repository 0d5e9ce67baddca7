/*
 * Lets the user withdraw their unlocked balance to a payout account. On start it fires four
 * independent requests: the user's phone number, any saved account and real name, the unlocked
 * balance, and an image captcha keyed by a random 17-digit id. An SMS code can be requested only
 * once a phone number has loaded and a captcha has been typed; after the server accepts, a Handler
 * ticks once a second to run a countdown on the button. Submit checks the inputs, saves the
 * account as JSON, and sends the withdrawal only if that save succeeds, then opens the success
 * screen.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.config.GlideApp;
import com.talvotia.trip.model.ItemAccountInfo;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.model.ItemWallet;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 余额提现
 */

public class BalanceWithdrawalActivity extends BaseActivity {

    /**
     * Clicking this copies the whole loaded balance into the amount field.
     */
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;        //全部提现
    @BindView(R.id.etAccount)
    EditText etAccount;         //支付宝账号
    @BindView(R.id.etName)
    EditText etName;            //真实姓名
    /**
     * Submit reads the phone number from this view's text, not from phoneNum.
     */
    @BindView(R.id.tvNum)
    TextView tvNum;             //绑定手机号
    /**
     * Doubles as the countdown label while a sent SMS code is waiting out its resend delay.
     */
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;         //获取验证码
    @BindView(R.id.etCode)
    EditText etCode;            //验证码
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;          //提交
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tvUnbalance)
    TextView tvUnbalance;   //可提现余额
    @BindView(R.id.etWithDraw)
    EditText etWithDraw;    //提现金额
    /**
     * Tapping the image asks for a new captcha, which also clears the typed captcha.
     */
    @BindView(R.id.ivCode)
    ImageView ivCode;       //验证码显示
    @BindView(R.id.etImgeCode)
    EditText etImgCode;     //输入验证码

    /**
     * Stays empty until getUserDetails succeeds, and the SMS button refuses to send while it is
     * empty.
     */
    private String phoneNum = "";     //手机号
    /**
     * Message 1 is a countdown tick: while currentTime is nonzero, changeCodeView decrements it
     * and posts the next tick; at zero the button is reset. Starting from 60, the label runs 59
     * down to 0 over 60 ticks, and the 61st tick restores it, about 61 seconds after the send
     * succeeds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (currentTime != 0) {
                    changeCodeView();
                } else {
                    initGetCodeView();
                }
            }
        }
    };
    /**
     * Seconds left in the countdown; initGetCodeView sets it back to 60.
     */
    private int currentTime = 60;
    /**
     * Digit alphabet used to build the random captcha id.
     */
    private String[] chars = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9"};
    /**
     * Set only after a captcha image's bytes have been read, so the id sent with the SMS request
     * matches the image shown; it is null before the first image loads.
     */
    private String strCode;             //图形验证码标识
    private String strImgCode;          //输入的验证码
    /**
     * Stays 0.0 until accountsDetail succeeds, so pressing the all-balance button before then
     * fills in "0.0".
     */
    private double unbalance;

    /**
     * The bar and views are set up before the requests go out, because the callbacks write into
     * the bound views.
     */
    @Override
    protected void init() {
        setBar();
        initView();
        initData();
    }

    private void setBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appcolor)
                .statusBarDarkFont(true)
                .init();
    }

    private void initView() {
        tvToolbarTitle.setText("余额提现");
        tvToolbarTitle.setTextColor(getColor(R.color.white));
        // Starts the button in its clickable "get code" state.
        initGetCodeView();
    }

    /**
     * 获取验证码界面
     */
    private void initGetCodeView() {
        currentTime = 60;
        tvGetCode.setClickable(true);
        tvGetCode.setText("获取验证码");
        tvGetCode.setBackgroundResource(R.mipmap.input_getcode_bg);
        // Drops any pending tick so a stale message cannot restart the countdown after a reset.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 修改验证码时间
     */
    private void changeCodeView() {
        // Decremented before display, so the first tick shows 59.
        currentTime--;
        tvGetCode.setClickable(false);
        tvGetCode.setText(currentTime + "秒后重新获取");
        tvGetCode.setBackgroundResource(R.mipmap.input_getcode_unbg);
        // Each tick schedules the next one; the chain ends only when initGetCodeView or onDestroy
        // clears the queue.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * The four calls run at the same time and do not depend on each other, so their callbacks can
     * arrive in any order.
     */
    private void initData() {
        getUserDetails();
        userPayAccountInfo();
        accountsDetail();
        imageVerifyCode();
    }

    @OnClick({R.id.iv_toolbar_left, R.id.tvAllMoney, R.id.tvGetCode, R.id.tvSubmit, R.id.ivCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.tvAllMoney:   //全部提现
                // String.valueOf on a double always has a decimal part: a balance of 100 is shown
                // as "100.0".
                etWithDraw.setText(String.valueOf(unbalance));
                break;
            case R.id.tvGetCode:    //获取验证码
                if (TextUtils.isEmpty(phoneNum)){
                    ToastUtils.showToastCentrally(mActivity,"手机号不能为空");
                    return;
                }
                // Stored in the field because getSmsCode reads it from there, together with the id
                // of the last captcha that loaded.
                strImgCode = etImgCode.getText().toString().trim();
                if (TextUtils.isEmpty(strImgCode)){
                    ToastUtils.showToastCentrally(mActivity,"图形验证码不能为空");
                    return;
                }
                getSmsCode(phoneNum);
                break;
            case R.id.tvSubmit:     //提交
                // Inputs are checked in order: amount, phone, SMS code, then account and name. The
                // first empty one shows a toast and stops the submit.
                String strWithDraw = etWithDraw.getText().toString().trim();
                if (TextUtils.isEmpty(strWithDraw)){
                    ToastUtils.showToastCentrally(mActivity,"请输入提现金额");
                    return;
                }
                String strMobile = tvNum.getText().toString();
                if (TextUtils.isEmpty(strMobile)){
                    ToastUtils.showToastCentrally(mActivity,"绑定手机号不能为空");
                    return;
                }
                // This local shadows the strCode field: it holds the SMS code, not the captcha id.
                String strCode = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(strCode)){
                    ToastUtils.showToastCentrally(mActivity,"验证码不能为空");
                    return;
                }
                String strAccount = etAccount.getText().toString().trim();
                String strName = etName.getText().toString().trim();
                if (TextUtils.isEmpty(strAccount) || TextUtils.isEmpty(strName)) {
                    ToastUtils.showToastCentrally(mActivity,"请输入支付宝账户或名姓");
                    return;
                }
                // The account is sent as {"account": ..., "realName": ...}, and the amount, SMS
                // code and phone are carried through to the withdrawal step.
                Map<String, String> map = new HashMap<>();
                map.put("account", strAccount);
                map.put("realName", strName);
                String json = new Gson().toJson(map);
                userPayAccountsAdd(json,strWithDraw,strCode,strMobile);
                break;
            case R.id.ivCode:       //点击更换验证码
                imageVerifyCode();
                break;
        }
    }

    /**
     * 获取图形验证码
     */
    private void imageVerifyCode() {
        // Any typed captcha no longer matches the new image, so the input is cleared first.
        etImgCode.setText("");
        String url =  "api-user/v3.1/codes/image/image-verify-code/";
        Random random = new Random();
        StringBuffer codeRandom = new StringBuffer();
        // Seventeen random digits from chars are appended to the path; the same string becomes
        // strCode once the image arrives.
        for (int i = 0; i < 17; i++) {
            codeRandom.append(chars[random.nextInt(chars.length)]);
        }
        url = url+codeRandom.toString();

        ApiClientNew.getApiAdapter().imageVerifyCode(url).enqueue(new CustomCallback<ResponseBody>(mActivity,null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                try {
                    // The whole body is read into memory and Glide decodes it from the byte array,
                    // falling back to the launcher icon if decoding fails.
                    byte[] bytes = body.bytes();
                    GlideApp.with(mActivity)
                            .load(bytes).error(R.mipmap.ic_launcher)
                            .into(ivCode);
                    // Assigned only after bytes() succeeds; on IOException the previous id stays
                    // in place.
                    strCode = codeRandom.toString();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取当前用户的真实用户信息
     */
    private void getUserDetails() {
        ApiClientNew.getApiAdapter().currentUserDetail().enqueue(new CustomCallback<ItemUserDetail>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                ItemUserDetail body = response.body();
                // Kept both for the SMS guard and as the visible bound number that submit reads
                // back.
                phoneNum = body.getPhoneNumber();
                tvNum.setText(phoneNum);
            }
        });
    }

    /**
     * 确认提现
     */
    private void withdrawal(String withdrawAmount, String smsCode, String phone) {
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().withdrawal(withdrawAmount,smsCode,phone).enqueue(new CustomCallback<ResponseBody>(mActivity,null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The success screen replaces this one, so Back does not return to a form that has
                // already been submitted.
                Intent intent = new Intent(mActivity, WithdrawalSuccessActivity.class);
                mActivity.startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void getSmsCode(String phone) {
        DialogUtils.showLoadingDialog(mActivity);
        // Sends the phone number, the typed captcha and the captcha id that was shown.
        ApiClientNew.getApiAdapter().verifyCode(phone,strImgCode,strCode).enqueue(new CustomCallback<ResponseBody>(mActivity,null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The countdown starts only after the server accepts the request; the first
                // visible change comes one second later.
                tvGetCode.setClickable(false);
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        });
    }

    /**
     * 设置支付宝账户信息
     */
    private void userPayAccountsAdd(String json, String strWithDraw, String strCode, String strMobile) {
        DialogUtils.showLoadingDialog(mActivity);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiClientNew.getApiAdapter().userPayAccountsAdd(requestBody).enqueue(new CustomCallback<ResponseBody>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The withdrawal is chained here, so a failed account save sends no withdrawal.
                withdrawal(strWithDraw, strCode, strMobile);
            }
        });
    }

    /**
     * 获取支付宝信息
     */
    private void userPayAccountInfo() {
        // Uses a plain Retrofit Callback: a null body leaves both fields empty for the user to
        // fill in, and a failure is only logged.
        ApiClientNew.getApiAdapter().userPayAccountInfo().enqueue(new Callback<ItemAccountInfo>() {
            @Override
            public void onResponse(Call<ItemAccountInfo> call, Response<ItemAccountInfo> response) {
                ItemAccountInfo body = response.body();
                if (body != null) {
                    etAccount.setText(body.getAccount());
                    etName.setText(body.getRealName());
                }
            }

            @Override
            public void onFailure(Call<ItemAccountInfo> call, Throwable t) {
                Log.e("TAG", t.toString());
            }
        });
    }

    /**
     * 获取账户余额详情
     */
    private void accountsDetail() {
        ApiClientNew.getApiAdapter().accountsDetail().enqueue(new CustomCallback<ItemWallet>(mActivity, null) {

            @Override
            public void onSuccessful(Call<ItemWallet> call, Response<ItemWallet> response) {
                ItemWallet body = response.body();
                // Keeps the balance for the all-balance button and also shows it on screen.
                unbalance = body.getUnlockBalance();
                tvUnbalance.setText(String.valueOf(unbalance));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending ticks so no countdown message touches the views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_balance_withdrawal;
    }
}
