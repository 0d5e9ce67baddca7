/*
 * Runs the add-bank-card screen. The verify-code button posts the phone number and starts a
 * 60-second countdown on success. Any other click checks the card number, name, ID, phone and
 * code, then posts them to the bind endpoint. Both requests go through post, which sends the map
 * as JSON, shows a loading dialog and closes it when either callback runs.
 */
package com.talvotia.trip.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.event.RefreshBankEvent;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.MyCountDownTimer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 添加银行卡 (wallet screens): card number, holder name, ID number and reserved phone with an SMS
 * code. Success posts RefreshBankEvent so the card lists reload.
 */
public class DiscardAddBankActivity extends BaseActivity {

    /**
     * Created only after a code is sent successfully, and cancelled in onDestroy if present.
     */
    private MyCountDownTimer countDownTimer;

    @BindView(R.id.llBankUser)
    LinearLayout llBankUser;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.etBankNum)
    EditText etBankNum;
    @BindView(R.id.etBankUser)
    EditText etBankUser;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIDNum)
    EditText etIDNum;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvBandBank)
    TextView tvBandBank;
    @BindView(R.id.viewBankUser)
    View viewBankUser;

    @Override
    protected int setLayout() {
        return R.layout.activity_discard_add_bank;
    }

    @Override
    protected void init() {
        tvToolbarTitle.setText("添加银行卡");
        // The toolbar back icon simply closes the screen.
        ivToolbarLeft.setOnClickListener(v -> finish());
        // The bank is recognised by the server from the card number, so the bank row stays hidden.
        llBankUser.setVisibility(View.GONE);
        viewBankUser.setVisibility(View.GONE);
    }

    /**
     * Only tvCode is told apart by id; every other view that reaches this method counts as the
     * bind action.
     */
    public void onViewClicked(View view) {
        String phone = etPhone.getText().toString().trim();
        if (view.getId() == R.id.tvCode) {
            // The phone number is checked before a code is requested, so an invalid number never
            // reaches the server.
            if (!StringUtils.isPhoneNumber(phone)) {
                ToastUtils.showToastCentrally(mActivity, "请输入正确的手机号");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            post(map, false);
            return;
        }
        // Spaces typed between digit groups are removed, so "6222 0000 1111" is sent as
        // "622200001111".
        String cardNo = etBankNum.getText().toString().replace(" ", "");
        String name = etName.getText().toString().trim();
        String idNo = etIDNum.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // IDCardValidate returns a message; only the exact text "该身份证有效！" counts as valid, and any
        // other text is shown to the user as the error.
        String idCheck = StringUtils.IDCardValidate(idNo);
        // Checks run in order and the first failure wins: card number, holder name, ID, phone,
        // then code; for example an empty card number is reported even when everything else is
        // also wrong.
        String error = cardNo.isEmpty() ? "请输入银行卡号" : name.isEmpty() ? "请输入持卡人姓名"
                : !idCheck.equals("该身份证有效！") ? idCheck : !StringUtils.isPhoneNumber(phone) ? "请输入正确的手机号"
                : code.isEmpty() ? "请输入验证码" : null;
        if (error != null) {
            ToastUtils.showToastCentrally(mActivity, error);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("cardNo", cardNo);
        map.put("idNo", idNo);
        map.put("idName", name);
        map.put("reservePhone", phone);
        map.put("verifyCode", code);
        post(map, true);
    }

    /** bind: false sends the SMS code, true binds the card. */
    private void post(Map<String, String> map, boolean bind) {
        // The map is serialised to a JSON object whose keys are the server's field names.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        DialogUtils.showLoadingDialog(mActivity);
        (bind ? ApiClientNew.getApiAdapter().getBindBank(body) : ApiClientNew.getApiAdapter().getVerifyCode(body))
                .enqueue(new ApiNetLisner<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                        DialogUtils.dismissLoadingDialog();
                        // A successful code request turns tvCode into a countdown of 60 one-second
                        // ticks before it can be tapped again.
                        if (!bind) {
                            countDownTimer = new MyCountDownTimer(60 * 1000, 1000, tvCode, "#ADADAD", "#1E88E5", "重新获取");
                            countDownTimer.start();
                            return;
                        }
                        ToastUtils.showToastCentrally(mActivity, "绑定成功");
                        // The event is posted before finish, so screens listening for it refresh
                        // while this one closes.
                        EventBus.getDefault().post(new RefreshBankEvent());
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The loading dialog is closed on error as well as on success, so it never
                        // stays on screen.
                        DialogUtils.dismissLoadingDialog();
                        ToastUtils.showToastCentrally(mActivity, msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Stops the countdown so it doesn't keep updating tvCode after the screen is gone.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
