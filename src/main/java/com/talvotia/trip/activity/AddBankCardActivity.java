/*
 * Lets the user bind a bank card by entering the holder name, bank, branch and card number (typed
 * twice). After local checks, a loading dialog is shown and the details are sent as a user-info
 * update. The bank and branch are joined into one string. A server code of 200 shows a success
 * toast and closes the screen; any other code shows the server's message.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.ClearEditText;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 绑定银行卡
 */
public class AddBankCardActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_name)
    ClearEditText tvName;
    @BindView(R.id.bank_name1)
    ClearEditText bankName1;
    @BindView(R.id.bank_name2)
    ClearEditText bankName2;
    @BindView(R.id.card_no1)
    ClearEditText cardNo1;
    @BindView(R.id.card_no2)
    ClearEditText cardNo2;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    private Intent intent;

    @Override
    protected int setLayout() {
        return R.layout.activity_add_bankcard;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        // Sets the title from code rather than from the layout.
        mTvToolbarTitle.setText("添加银行卡");
    }

    @OnClick(R.id.btn_submit)
    void onClick(View v) {
        // Only btn_submit is bound to this handler, so this check passes for every bound click.
        if (v.getId() == R.id.btn_submit) {
            String name = tvName.getText().toString().trim();
            String bankName_1 = bankName1.getText().toString().trim();
            String bankName_2 = bankName2.getText().toString().trim();
            String cardNo_1 = cardNo1.getText().toString().trim();
            String cardNo_2 = cardNo2.getText().toString().trim();
            // Each field is trimmed and checked in screen order; the first empty one shows its own
            // toast and stops the submit.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToastCentrally(mActivity, "请填写开户人姓名");
                return;
            }
            if (TextUtils.isEmpty(bankName_1)) {
                ToastUtils.showToastCentrally(mActivity, "请填写开户银行");
                return;
            }
            if (TextUtils.isEmpty(bankName_2)) {
                ToastUtils.showToastCentrally(mActivity, "请填写开户支行");
                return;
            }
            if (TextUtils.isEmpty(cardNo_1)) {
                ToastUtils.showToastCentrally(mActivity, "请填写银行卡号");
                return;
            }
            if (TextUtils.isEmpty(cardNo_2)) {
                ToastUtils.showToastCentrally(mActivity, "请填写确认卡号");
                return;
            }
            // Exact comparison after trimming only the ends, so "6222 01" and "622201" count as
            // different.
            if (!cardNo_1.equals(cardNo_2)) {
                ToastUtils.showToastCentrally(mActivity, "银行卡号和确认卡号不一致");
                return;
            }
            // Shown before the request is queued, so the wait is visible while the call runs.
            DialogUtils.showLoadingDialog(mActivity);
            //更新信息
            Call<ResultDto> infoCall = ApiClient.getApiAdapter().updateUserInfo(null, null, null, cardNo_1, bankName_1 + bankName_2, name);
            infoCall.enqueue(new UnifiedCallback<ResultDto>(this, null) {
                @Override
                public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                    RespToJsonUtil.ObjectToJson(response.body(), "updateUserInfo");
                    // Only code 200 in the body counts as success and closes the screen; otherwise
                    // the user stays to correct and resubmit.
                    if (response.body().getCode() == 200) {
                        ToastUtils.showToastCentrally(mActivity, "绑定成功");
                        finish();
                    } else {
                        ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                    }
                }
            });
        }
    }
}
