/*
 * Second registration step: shows where a verification code was sent, collects the code, and
 * passes it to RegisterActivity2 with the phone number and flag. initView reads the phone and flag
 * extras and picks the phone or email wording. It also starts a 60-second resend countdown on
 * sendBtn and mirrors the input field into six one-character boxes. The send button requests a new
 * code and restarts the countdown on success, and onDestroy cancels whichever timer is current.
 * The code is only required to be non-empty here; no server check happens before moving on.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.NetworkUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.MyCountDownTimer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity1 extends BaseActivity {

    @BindView(R.id.iv_toolbar_left)
    ImageView mIvToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.msg_textview)
    TextView msgTextView;
    @BindView(R.id.email_tip)
    TextView emailTip;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.send_btn)
    TextView sendBtn;
    @BindView(R.id.input_et)
    EditText inputEt;

    @BindViews({R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6})
    TextView[] textViews;

    @BindView(R.id.next_btn)
    LinearLayout nextBtn;


    private String phoneStr;
    private String inputCodeStr;
    /**
     * Replaced rather than reused when a code is resent, so sendCode and onDestroy cancel the
     * latest instance.
     */
    private MyCountDownTimer countDownTimer = null;


    /**
     * 1 selects the phone wording, and any other value, including 0 when the extras lack flag,
     * selects the email wording. It is forwarded unchanged to RegisterActivity2.
     */
    private int flag;
    private boolean send;

    @Override
    protected int setLayout() {
        return R.layout.activity_register1;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        // Focus and a visible soft keyboard are forced so typing can start without a tap.
        inputEt.setFocusable(true);
        inputEt.setFocusableInTouchMode(true);
        inputEt.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        phoneStr = getIntent().getStringExtra("phone");
        flag = getIntent().getExtras().getInt("flag");
        if (flag == 1) {
            msgTextView.setText("我们已经发送了验证码到您的手机");
            emailTip.setVisibility(View.GONE);
        } else {
            msgTextView.setText("我们已经发送了验证码到您的邮箱");
            emailTip.setVisibility(View.VISIBLE);
        }
        phone.setText(phoneStr);
        mTvToolbarTitle.setText("填写验证码");
        // Counts down 60 000 ms in 1 000 ms ticks on sendBtn, with the two colour strings and the
        // label passed through to MyCountDownTimer. It starts as soon as the screen opens.
        countDownTimer = new MyCountDownTimer(60 * 1000, 1000, sendBtn, "#ADADAD", "#3D79FD", "重新获取");
        countDownTimer.start();
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // One slot per box, rebuilt on every change so boxes past the current length are
                // cleared. Example: typing "47" puts 4 and 7 in boxes 1 and 2 and blanks boxes 3
                // to 6, and deleting back to "" blanks all six.
                String[] code = {"", "", "", "", "", ""};
                String str = s.toString();
                int num = str.length();
                if (num > 0) {
                    for (int i = 0; i < str.length(); i++) {
                        code[i] = String.valueOf(str.charAt(i));
                    }
                }
                for (int i = 0; i < 6; i++) {
                    textViews[i].setText(code[i]);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The timer may still be ticking and updating sendBtn; cancelling it here stops it once
        // the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.next_btn, R.id.send_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                // Only an empty code is rejected. Any other length goes forward as typed, without
                // trimming.
                inputCodeStr = inputEt.getText().toString();
                if (inputCodeStr.equals("")) {
                    ToastUtils.showToastCentrally(mActivity, "请输入验证码");
                    return;
                }
                Intent intent = new Intent(mActivity, RegisterActivity2.class);
                intent.putExtra("phone", phoneStr);
                intent.putExtra("flag", flag);
                intent.putExtra("inputCodeStr", inputCodeStr);
                startActivity(intent);
                // finish() drops this screen, so Back from RegisterActivity2 skips the code-entry
                // step.
                finish();
                break;
            case R.id.send_btn:
                // This call passes 1 as the second sendCode argument, where RegisterActivity
                // passes 0.
                sendCode();
                break;
            default:
                break;
        }
    }

    /**
     * sendCode
     */
    private void sendCode() {
        ApiClient.getApiAdapter()
                .sendCode(phoneStr, 1)
                .enqueue(new Callback<ResultDto>() {
                    @Override
                    public void onResponse(Call<ResultDto> call, Response<ResultDto> response) {
                        // A missing body is ignored without a message, and the countdown is left
                        // as it was.
                        if (response.body() == null) {
                            return;
                        }
                        RespToJsonUtil.ObjectToJson(response.body(), "sendCode");
                        if (response.body().getCode() == 200) {
                            // The running timer is cancelled before a new one is built, so two
                            // countdowns never drive sendBtn at once.
                            countDownTimer.cancel();
                            countDownTimer = new MyCountDownTimer(60 * 1000, 1000, sendBtn, "#ADADAD", "#3D79FD", "重新获取");
                            countDownTimer.start();
                        } else {
                            ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultDto> call, Throwable t) {
                        // A dialog appears only when the device reports no network; other failures
                        // are silent.
                        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                            DialogUtils.showNetErrorDialog(mActivity, "请检查网络连接");
                        }
                    }
                });
    }
}
