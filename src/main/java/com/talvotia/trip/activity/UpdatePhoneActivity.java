/*
 * Changes the account's phone number in three steps. First it loads a captcha image under a random
 * key, then it requests an SMS code for the new number with the typed captcha and that key, and
 * finally it submits the new number with the SMS code. imgKey links the first two steps and is set
 * only once an image has loaded. init shows the masked current number and the first captcha, and
 * onViewClicked dispatches taps by view id. Success posts UpdatePhoneEvent and closes; onDestroy
 * cancels the resend countdown.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.event.UpdatePhoneEvent;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.MyCountDownTimer;

import java.io.IOException;
import java.util.Random;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 更换手机号: shows the current number, sends an SMS code to the new number after the image
 * captcha, then changes the number and posts UpdatePhoneEvent so UserInfoActivity reloads.
 */
public class UpdatePhoneActivity extends BaseActivity {

    /**
     * Created only after an SMS code has been sent, so it stays null until then.
     */
    private MyCountDownTimer countDownTimer;

    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.etOld)
    TextView etOld;
    @BindView(R.id.etNew)
    EditText etNew;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.etImgeCode)
    EditText etImgeCode;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.tvGetImge)
    TextView tvGetImge;

    /** Key of the captcha image currently shown; sent with the typed captcha. */
    private String imgKey;

    @Override
    protected int setLayout() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void init() {
        tvToolbarTitle.setText("更换手机号");
        // The current number is only displayed, masked by StringUtils.getSecretPhone.
        ApiClientNew.getApiAdapter().currentUserDetail().enqueue(new CustomCallback<ItemUserDetail>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                etOld.setText(StringUtils.getSecretPhone(response.body().getPhoneNumber()));
            }
        });
        // The first captcha is requested at start, so a key is usually ready before the user asks
        // for an SMS code.
        imageVerifyCode();
    }

    /**
     * A single handler serves all taps and switches on the view id; ids not listed do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.ivCode:
                imageVerifyCode();
                break;
            case R.id.tvGetCode:
                // Both sending the code and confirming run checkPhone, so a number edited after
                // the code was sent is checked again before it is submitted.
                if (checkPhone()) sendSmsCode();
                break;
            case R.id.tvSure:
                if (checkPhone()) updatePhone();
                break;
        }
    }

    /**
     * Checks the new number's format first, then only that some captcha text was typed. The
     * captcha's value is simply passed along with verifyCode.
     */
    private boolean checkPhone() {
        if (!StringUtils.isPhoneNumber(etNew.getText().toString().trim())) {
            ToastUtils.showToastCentrally(mActivity, "请输入正确的新手机号");
            return false;
        }
        if (etImgeCode.getText().toString().trim().isEmpty()) {
            ToastUtils.showToastCentrally(mActivity, "请输入图形验证码");
            return false;
        }
        return true;
    }

    private void imageVerifyCode() {
        // Clears the old captcha text because it belongs to the image being replaced.
        etImgeCode.setText("");
        StringBuilder key = new StringBuilder();
        Random random = new Random();
        // The key is 17 random decimal digits, such as 04193857261830475, added to the end of the
        // image path. The same key is later sent with the typed captcha.
        for (int i = 0; i < 17; i++) key.append(random.nextInt(10));
        ApiClientNew.getApiAdapter().imageVerifyCode("api-user/v3.1/codes/image/image-verify-code/" + key)
                .enqueue(new CustomCallback<ResponseBody>(mActivity, null) {
                    @Override
                    public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // The image bytes are read fully and handed to Glide. imgKey is
                            // updated only if bytes() succeeds, so a failed read keeps the
                            // previous key.
                            Glide.with(mActivity).load(response.body().bytes()).into(ivCode);
                            imgKey = key.toString();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void sendSmsCode() {
        DialogUtils.showLoadingDialog(mActivity);
        // Sends the new number, the typed captcha and imgKey. imgKey is still null if no captcha
        // image has loaded yet.
        ApiClientNew.getApiAdapter().verifyCode(etNew.getText().toString().trim(), etImgeCode.getText().toString().trim(), imgKey)
                .enqueue(new CustomCallback<ResponseBody>(mActivity, null) {
                    @Override
                    public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Each successful send builds a new timer on tvGetCode with a 60,000 ms
                        // span and 1,000 ms steps, then starts it.
                        countDownTimer = new MyCountDownTimer(60 * 1000, 1000, tvGetCode, "#ADADAD", "#1E88E5", "重新获取");
                        countDownTimer.start();
                    }
                });
    }

    private void updatePhone() {
        String code = etCode.getText().toString().trim();
        // An empty SMS code stops here without making a request.
        if (code.isEmpty()) {
            ToastUtils.showToastCentrally(mActivity, "请输入短信验证码");
            return;
        }
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().updatePhone(etNew.getText().toString().trim(), code)
                .enqueue(new CustomCallback<ResponseBody>(mActivity, null) {
                    @Override
                    public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ToastUtils.showToastCentrally(mActivity, "手机号修改成功");
                        // The event is posted before finish(), so it goes out while this screen is
                        // still alive.
                        EventBus.getDefault().post(new UpdatePhoneEvent());
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The timer is null if no code was ever sent, so it is only cancelled when one exists.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
