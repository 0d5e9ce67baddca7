/*
 * First registration step: takes a phone number, checks it, and asks the server to send a code. On
 * success it moves on to RegisterActivity1 with the number and flag 1. onClick validates the
 * trimmed input with RegexUtils before sendCode runs, and the clicked field blocks a second
 * request while one is pending. sendCode resets clicked on every outcome except success, where the
 * screen closes instead, so the user can retry after an error.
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
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.NetworkUtils;
import com.talvotia.trip.util.RegexUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.ClearEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.iv_toolbar_left)
    ImageView mIvToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.next_btn)
    LinearLayout nextBtn;
    @BindView(R.id.back_login)
    TextView backLogin;

    private Intent intent;
    private String phoneStr;
    /**
     * True while a sendCode request is in flight or after one has succeeded; each failure path in
     * sendCode sets it back to false.
     */
    private boolean clicked;

    @Override
    protected int setLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText("注册");
    }

    @OnClick({R.id.next_btn, R.id.back_login, 2131297413})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_login:
                finish();
                break;
            case R.id.next_btn:
                phoneStr = phone.getText().toString().trim();
                // Empty input is rejected before the format check, so each case gets its own toast
                // and no request is made.
                if (phoneStr.equals("")) {
                    ToastUtils.showToastCentrally(mActivity, "请输入手机号码");
                    return;
                } else if (!RegexUtils.isMobileFormatCorrect(phoneStr)) {
                    ToastUtils.showToastCentrally(mActivity, "请输入正确的手机号码");
                    return;
                }
                // A tap while a request is outstanding does nothing beyond the validation above.
                if (!clicked) {
                    clicked = true;
                    sendCode();
                }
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
                .sendCode(phoneStr, 0)
                .enqueue(new Callback<ResultDto>() {
                    @Override
                    public void onResponse(Call<ResultDto> call, Response<ResultDto> response) {
                        // A response without a body resets clicked so the button works again, and
                        // no message is shown.
                        if (response.body() == null) {
                            clicked = false;
                            return;
                        }
                        RespToJsonUtil.ObjectToJson(response.body(), "sendCode");
                        if (response.body().getCode() == 200) {
                            intent = new Intent(mActivity, RegisterActivity1.class);
                            intent.putExtra("phone", phoneStr);
                            // flag 1 makes RegisterActivity1 show the phone wording and hide the
                            // email tip.
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                            // finish() removes this step from the back stack, so Back from the
                            // code screen does not return here.
                            finish();
                        } else {
                            clicked = false;
                            ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultDto> call, Throwable t) {
                        clicked = false;
                        // A dialog appears only when the device reports no network; other failures
                        // just re-enable the button without a message.
                        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                            DialogUtils.showNetErrorDialog(mActivity, "请检查网络连接");
                        }
                    }
                });
    }


}
