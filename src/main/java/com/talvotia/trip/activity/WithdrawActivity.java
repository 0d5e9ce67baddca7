/*
 * Lets the user request a withdrawal from the wallet balance, either to an account typed into a
 * dialog (type 0) or to a bound bank card (type 1). On start, two independent requests fill in the
 * available balance and the bank card details, which later clicks read from fields. onClick
 * switches between the two payout options and validates the amount. It then calls addUserWithdraw,
 * guarded by clicked until the server answers. A successful withdrawal posts RefreshMyWalletEvent
 * on EventBus and closes the screen.
 */
package com.talvotia.trip.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.event.RefreshMyWalletEvent;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.UnifiedCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.NetworkUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.ClearEditText;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.withdraw_account_view)
    RelativeLayout withdrawAccountView;
    @BindView(R.id.input_money)
    ClearEditText inputMoney;
    @BindView(R.id.available_money)
    TextView availableMoney;
    @BindView(R.id.withdraw_all)
    TextView withdrawAll;
    @BindView(R.id.ali_view)
    LinearLayout aliView;
    @BindView(R.id.ali_flag_view)
    View aliFlagView;
    @BindView(R.id.bank_view)
    LinearLayout bankView;
    @BindView(R.id.bank_flag_view)
    View bankFlagView;
    @BindView(R.id.account_name)
    TextView accountName;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.bank_card_no)
    TextView bankCardNo;
    @BindView(R.id.bank_text)
    TextView bankText;
    @BindView(R.id.ali_text)
    TextView aliText;
    @BindView(R.id.bank_account_view)
    RelativeLayout bankAccountView;

    /**
     * Account typed into the dialog; the submit check requires it only when type is 0.
     */
    private String accountStr = "";
    /**
     * Set to 0 by choosing the ali view and to 1 by choosing the bank view. It starts at 0, so the
     * dialog-account path applies until the bank view is picked.
     */
    private int type;
    /**
     * Filled from getMyUserAccount's balance; until that request returns, the withdraw-all action
     * inserts "0.00".
     */
    private String availableMoneyStr = "0.00";
    private Intent intent;
    private String moneyStr;
    /**
     * Set when a withdrawal is sent and cleared on every response or failure, so repeated taps
     * send at most one request at a time.
     */
    boolean clicked = false;
    /**
     * Bank details filled by getData; an empty or null bankAccountName means no card is bound, and
     * that blocks the bank option.
     */
    private String bankAccountName = "";
    private String bankNameStr = "";
    private String bankNo = "";


    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText("提现");
        mTvToolbarRight.setText("提现明细");

        inputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                if (editable != null && editable.contains(".")) {
                    // 限制只能小数点后两位
                    if (editable.length() - editable.indexOf(".") > 3) {
                        editable = editable.substring(0, editable.length() - 1);
                        inputMoney.setText(editable);
                        inputMoney.setSelection(editable.length());
                    }
                }
            }
        });
        // Both loads run in parallel and either may finish first; nothing here waits for them.
        getMyUserAccount();
        getData();
    }

    /**
     * 获取用户信息
     */
    private void getData(){
        // Bank fields are stored as well as shown, because the bank_view click checks
        // bankAccountName before allowing the bank option.
        Call<ResultDto> call = ApiClient.getApiAdapter().getUserInfo();
        call.enqueue(new UnifiedCallback<ResultDto>(this,null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject jb = RespToJsonUtil.ObjectToJson(response.body(),"getUserInfo");
                int code = response.body().getCode();
                if (code == 200){
                    JSONObject result = jb.getJSONObject("result");

                    bankAccountName = result.getString("bankAccountName");
                    bankNameStr = result.getString("bankName");
                    bankNo = result.getString("bankNo");

                    accountName.setText(bankAccountName);
                    bankName.setText(bankNameStr);
                    bankCardNo.setText(bankNo);
                }else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }

    @OnClick({R.id.withdraw_account_view, R.id.withdraw_all, R.id.tv_toolbar_right, R.id.withdraw_btn,
            R.id.ali_view, R.id.bank_view})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_account_view:
                showInputDialog();
                break;
            case R.id.withdraw_all:
                // Replaces the input with the whole balance; the TextWatcher above still trims it
                // if the server returned more than two decimals.
                inputMoney.setText(availableMoneyStr);
                break;
            case R.id.tv_toolbar_right:
                intent = new Intent(this, WithdrawRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.ali_view:
                bankAccountView.setVisibility(View.GONE);
                withdrawAccountView.setVisibility(View.VISIBLE);
                bankFlagView.setVisibility(View.GONE);
                aliFlagView.setVisibility(View.VISIBLE);
                aliText.setTextColor(getResources().getColor(R.color.appcolor));
                bankText.setTextColor(getResources().getColor(R.color.black));
                type = 0;

                break;
            case R.id.bank_view:
                // The null check also covers a response without that key, since fastjson's
                // getString returns null for it. Before getData has answered, the field is still
                // empty, so this dialog appears then too.
                if (bankAccountName == null || bankAccountName.equals("")){
                    DialogUtils.showMsgDialog(mActivity,"您尚未绑定银行卡,请前往设置页面绑定银行卡");
                }else {
                    bankAccountView.setVisibility(View.VISIBLE);
                    withdrawAccountView.setVisibility(View.GONE);
                    bankFlagView.setVisibility(View.VISIBLE);
                    aliFlagView.setVisibility(View.GONE);
                    bankText.setTextColor(getResources().getColor(R.color.appcolor));
                    aliText.setTextColor(getResources().getColor(R.color.black));

                    type = 1;
                }
                break;
            case R.id.withdraw_btn:
                moneyStr = inputMoney.getText().toString().trim();
                // Checks run in order: missing dialog account (type 0 only), empty amount, then an
                // amount that does not parse or is not positive. Each failure shows a toast and
                // sends nothing.
                if (accountStr.equals("") && type == 0) {
                    ToastUtils.showToastCentrally(mActivity, "请输入提现账号");
                } else if (moneyStr.equals("")) {
                    ToastUtils.showToastCentrally(mActivity, "请输入提现金额");
                } else if (parseMoney(moneyStr) <= 0) {
                    ToastUtils.showToastCentrally(mActivity, "请输入提现金额");
                } else {
                    // Ignores taps while an earlier withdrawal request is still pending.
                    if (!clicked) {
                        clicked = true;
                        addUserWithdraw();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns 0 for text that is not a number, so the caller's "<= 0" check rejects it with the
     * same message as a zero amount.
     */
    private double parseMoney(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 提现账号
     */
    private void showInputDialog() {
        // 自定义布局。
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View myView = LayoutInflater.from(mActivity).inflate(R.layout.layout_withdraw_account, null);
        builder.setView(myView);
        // The back key and outside touches cannot close it, so the two buttons are the only way
        // out.
        builder.setCancelable(false);
        // 创建Dialog
        final Dialog dialog = builder.create();
        dialog.show();

        // 自定义布局中的TextView,EditText等空间要通过findViewById在myView中寻找
        View cancelBtn = myView.findViewById(R.id.cancel_btn);
        View confirmBtn = myView.findViewById(R.id.confirm_btn);
        final ClearEditText nickEdittext = (ClearEditText) myView.findViewById(R.id.account_edittext);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = nickEdittext.getText().toString().trim();
                // A blank entry leaves the dialog open and keeps the previous account.
                if (!text.equals("")) {
                    accountStr = text;
                    account.setText(text);
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * 获取可提现余额
     */
    private void getMyUserAccount() {
        Call<ResultDto> call = ApiClient.getApiAdapter().getMyUserAccount();
        call.enqueue(new UnifiedCallback<ResultDto>(mActivity, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject jb = RespToJsonUtil.ObjectToJson(response.body(), "getMyUserAccount");
                int code = response.body().getCode();
                if (code == 200) {
                    JSONObject result = jb.getJSONObject("result");
                    // Kept as the string the server sent, so withdraw-all can copy it into the
                    // input unchanged.
                    availableMoneyStr = result.getString("balance");
                    availableMoney.setText("可用余额 " + availableMoneyStr + "元");
                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
            }
        });
    }

    /**
     * 提现申请
     */
    private void addUserWithdraw() {
        // moneyStr has already passed parseMoney, so parsing cannot fail here. The bank option
        // sends no account string and relies on type alone.
        Call<ResultDto> call = ApiClient.getApiAdapter().addUserWithdraw(Double.parseDouble(moneyStr),type == 1 ? null : accountStr, type);
        call.enqueue(new Callback<ResultDto>() {
            @Override
            public void onResponse(Call<ResultDto> call, Response<ResultDto> response) {
                // A plain Retrofit Callback is used here, so an empty body and transport failures
                // are handled in this class. Each case clears clicked so the button works again.
                if (response.body() == null) {
                    clicked = false;
                    return;
                }
                RespToJsonUtil.ObjectToJson(response.body(), "addUserWithdraw");
                int code = response.body().getCode();
                if (code == 200) {
                    ToastUtils.showToastCentrally(mActivity, "提现成功");

                    // Posted before finish so subscribers of RefreshMyWalletEvent can reload.
                    EventBus.getDefault().post(new RefreshMyWalletEvent());
                    finish();

                } else {
                    ToastUtils.showRespMsg(mActivity, response.body().getMessage());
                }
                clicked = false;
            }

            @Override
            public void onFailure(Call<ResultDto> call, Throwable t) {
                clicked = false;
                // The network dialog appears only when the device reports no connection; other
                // failures just re-enable the button.
                if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                    DialogUtils.showNetErrorDialog(mActivity, "请检查网络连接");
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_withdraw;
    }
}
