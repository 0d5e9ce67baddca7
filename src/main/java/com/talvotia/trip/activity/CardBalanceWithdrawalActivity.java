/*
 * Withdraws wallet balance to a bound bank card. On start it fires four independent requests: the
 * user's phone number, the unlocked balance, the bound cards and an image captcha. The flow then
 * has two steps. Asking for a code sends the card, amount and captcha answer to the apply
 * endpoint, keeps the returned order and starts a Handler-driven countdown on the button.
 * Submitting sends that order's number with the typed code to the withdrawal endpoint and opens
 * the success screen. Card changes arrive as EventBus events, which update the shared list index
 * and the chosen card.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.config.GlideApp;
import com.talvotia.trip.entity.BankListEntity;
import com.talvotia.trip.entity.CardBalanceEntity;
import com.talvotia.trip.event.RefreshBankEvent;
import com.talvotia.trip.event.SelectBankEvnet;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.model.ItemWallet;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.BottomCardDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 余额提现  银行卡订单流程
 */

public class CardBalanceWithdrawalActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.etWithDraw)
    EditText etWithDraw;
    @BindView(R.id.tvUnbalance)
    TextView tvUnbalance;
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;
    @BindView(R.id.ivAli)
    ImageView ivAli;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.ivNect)
    ImageView ivNect;
    @BindView(R.id.llBalance)
    LinearLayout llBalance;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.etImgeCode)
    EditText etImgeCode;
    @BindView(R.id.tvGetImge)
    TextView tvGetImge;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etAccount)
    EditText etAccount;
    /**
     * 用户提现的手机号
     */
    private String phoneNum = "";
    /**
     * Unlocked balance from accountsDetail; the all-money button copies it into the amount box.
     */
    private double unbalance;
    /**
     * Key of the captcha image on screen, sent as imageKey together with the typed answer.
     */
    private String strCode;
    private String strImgCode;//图形验证码
    /**
     * Digits the captcha key is drawn from.
     */
    private String[] chars = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",};
    /**
     * Bound cards from the last bankList response; null or empty means no card is bound.
     */
    private ArrayList<BankListEntity> list;
    /**
     * Card currently chosen; its card number goes into both the apply and the withdrawal request.
     */
    private BankListEntity bankListEntity;
    /**
     * Decides whether the balance row opens the card picker or the add-card screen, and gates the
     * code request.
     */
    private boolean isBindCard=false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBankEvent(RefreshBankEvent event) {
        bankList();
    }

    /**
     * Result of the apply step; submit refuses to run while this is null, since it needs the order
     * number.
     */
    private CardBalanceEntity cardBalanceEntity;
    /**
     * Index into list, shared by the picker dialog, the selection event and bankList.
     */
    private int selectPosition=0;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectBankEvnet(SelectBankEvnet evnet){
        // Takes the card at the event's index from the already loaded list and shows its logo and
        // bank name.
        selectPosition = evnet.getSelectPosition();
        bankListEntity = list.get(selectPosition);
        GlideApp.with(mActivity)
                .load(bankListEntity.getCardLogo())
                .error(R.mipmap.ic_launcher)
                .into(ivAli);
        tvType.setText(bankListEntity.getBankName());
        ivNect.setVisibility(View.VISIBLE);
    }
    @Override
    protected int setLayout() {
        return R.layout.activity_card_balance;
    }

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
        initGetCodeView();
    }
    /**
     * Seconds left on the code button; 60 while idle.
     */
    private int currentTime=60;
    /**
     * Restores the idle button and removes any pending ticks, so the countdown stops here even if
     * a tick was already queued.
     */
    private void initGetCodeView() {
        currentTime = 60;
        tvGetCode.setClickable(true);
        tvGetCode.setText("获取验证码");
        tvGetCode.setBackgroundResource(R.mipmap.input_getcode_bg);
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * One countdown step: decrement, show the remaining seconds and schedule the next tick in one
     * second. For example, 60 becomes 59 and the button reads 59秒后重新获取.
     */
    private void changeCodeView() {
        currentTime = currentTime-1;
        tvGetCode.setClickable(false);
        tvGetCode.setText(currentTime+"秒后重新获取");
        tvGetCode.setBackgroundResource(R.mipmap.input_getcode_unbg);
        handler.sendEmptyMessageDelayed(1,1000);
    }

    /**
     * Created without a looper, so it runs on the thread that builds the activity; message 1 is
     * the only one it acts on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                // Ticks continue while currentTime is not zero. From 60 the button counts 59 down
                // to 0, and the tick after 0 resets it, about 61 seconds in all.
                if (currentTime!=0){
                    changeCodeView();
                }else {
                    initGetCodeView();
                }
            }
        }
    };

    private void initData() {
        getUserDetails();
        accountsDetail();
        bankList();
        imageVerifyCode();
    }

    private void imageVerifyCode() {
        // Each call fetches a fresh captcha and clears the typed answer, since an old answer would
        // not match the new image.
        etImgeCode.setText("");
        DialogUtils.showLoadingDialog(mActivity);
        Random random = new Random();
        String api = "api-user/v3.1/codes/image/image-verify-code/";
        StringBuilder sbCode = new StringBuilder();
        // Builds a 17-digit random key, e.g. 04918273650192837, and appends it to the endpoint
        // path so the image is drawn for that key.
        for (int i = 0; i <17; i++) {
            String ram = chars[random.nextInt(chars.length)];
            sbCode.append(ram);
        }
        String codeRandom = sbCode.toString();
        String realApi = api+codeRandom;
        Call<ResponseBody> call = ApiClientNew.getApiAdapter().imageVerifyCode(realApi);
        call.enqueue(new CustomCallback<ResponseBody>(mActivity,null) {

            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                try {
                    byte[] bytes = body.bytes();
                    GlideApp.with(mActivity)
                            .load(bytes)
                            .error(R.mipmap.ic_launcher)
                            .into(ivCode);
                    // The key changes only after a new image's bytes were read, so a failed reload
                    // leaves strCode paired with the picture still shown.
                    strCode = codeRandom;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 查询已绑定的银行卡列表
     */
    private void bankList() {
        DialogUtils.showLoadingDialog(mActivity);
        Call<ArrayList<BankListEntity>> call = ApiClientNew.getApiAdapter().banksList();
        call.enqueue(new CustomCallback<ArrayList<BankListEntity>>(mActivity,null) {
            @Override
            public void onSuccessful(Call<ArrayList<BankListEntity>> call, Response<ArrayList<BankListEntity>> response) {
                list = response.body();
                // With no cards, the logo is hidden and the row becomes a prompt to add one.
                if (list==null||list.size()==0){
                    //用户未绑定银行卡
                    isBindCard=false;
                    ivAli.setVisibility(View.INVISIBLE);
                    tvType.setText("去添加银行卡");
                    ivNect.setVisibility(View.VISIBLE);

                }else {
                    isBindCard=true;
                    ivAli.setVisibility(View.VISIBLE);
                    // Keeps the chosen index valid when the list shrank: with two cards, a stored
                    // index of 2 falls back to 0.
                    if (selectPosition >= list.size()) {
                        selectPosition = 0;
                    }
                    bankListEntity = list.get(selectPosition);
                    GlideApp.with(mActivity)
                            .load(bankListEntity.getCardLogo())
                            .error(R.mipmap.ic_launcher)
                            .into(ivAli);
                    tvType.setText(bankListEntity.getBankName());
                    ivNect.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.iv_toolbar_left, R.id.llBalance, R.id.tvAllMoney, R.id.tvSubmit,R.id.tvGetCode,R.id.ivCode})
    public void onViewClicked(View view) {
        // The get-code and submit branches stop at the first missing input and show a toast
        // instead of sending a request.
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.tvAllMoney:
                // String.valueOf of a double, so a balance of 100 appears as 100.0 in the box.
                etWithDraw.setText(String.valueOf(unbalance));
                break;
            case R.id.llBalance:
                if (isBindCard){
                    showBottom();
                }else {
                    startActivity(new Intent(mActivity,DiscardAddBankActivity.class));
                }
                break;
                //获取验证码
            case R.id.tvGetCode:
                // Checks run in order: amount, then a bound card, then the captcha answer. Only
                // after all three pass is the apply request sent.
                String sMoney = etWithDraw.getText().toString().trim();
                if (TextUtils.isEmpty(sMoney)){
                    ToastUtils.showToastCentrally(mActivity,"请输入提现金额");
                    return;
                }
                if (!isBindCard){
                    ToastUtils.showToastCentrally(mActivity,"请先绑定银行卡");
                    return;
                }
                strImgCode = etImgeCode.getText().toString().trim();
                if (TextUtils.isEmpty(strImgCode)){
                    ToastUtils.showToastCentrally(mActivity,"图形验证码不能为空");
                    return;
                }

                applyWithdrawalUserBank(bankListEntity.getCardNo(),sMoney);
                break;
            case R.id.tvSubmit:
                String money = etWithDraw.getText().toString().trim();
                if (TextUtils.isEmpty(money)){
                    ToastUtils.showToastCentrally(mActivity,"请输入提现金额");
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)){
                    ToastUtils.showToastCentrally(mActivity,"验证码不能为空");
                    return;
                }
                // The order number comes from the apply step, so submit needs a successful code
                // request first.
                if (cardBalanceEntity == null) {
                    ToastUtils.showToastCentrally(mActivity,"请先获取验证码");
                    return;
                }
                withdrawal(cardBalanceEntity.getBizOrderNo(),bankListEntity.getCardNo(),money,code);
                break;

                //更换验证图形验证码
            case R.id.ivCode:
                imageVerifyCode();
                break;
        }

    }

    /**
     * 申请银行卡提现，成功后开始验证码倒计时
     * @param cardNo  银行卡号
     * @param amount  提现金额
     */
    private void applyWithdrawalUserBank(String cardNo, String amount) {
        DialogUtils.showLoadingDialog(mActivity);
        Map<String,String> params = new HashMap<>();
        params.put("cardNo",cardNo);
        params.put("amount",amount);
        // The picture code typed and the key of the picture shown, checked with the request.
        params.put("imageCode",strImgCode);
        params.put("imageKey",strCode);
        // Sent as a flat JSON object of strings, e.g. {"cardNo":"…","amount":"100",…}.
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<CardBalanceEntity> call = ApiClientNew.getApiAdapter().applyWithdrawalUserBank(body);
        call.enqueue(new CustomCallback<CardBalanceEntity>(mActivity,null) {
            @Override
            public void onSuccessful(Call<CardBalanceEntity> call, Response<CardBalanceEntity> response) {
                // Keeps the new order for submit; a later code request replaces it.
                cardBalanceEntity = response.body();
                // The first tick comes one second later. The button is disabled right away.
                tvGetCode.setClickable(false);
                handler.sendEmptyMessageDelayed(1,1000);
            }
        });
    }

    /**
     * 余额提现  银行卡弹窗
     */
    private void showBottom() {
        // Passes the loaded list and the current index to the picker.
        BottomCardDialog mBottomDialog = new BottomCardDialog(mActivity, R.style.bottom_dialog,list,selectPosition);
        mBottomDialog.show();
    }


    /**
     * 查询当前登录用户的详情
     */
    private void getUserDetails() {
        Call<ItemUserDetail> call = ApiClientNew.getApiAdapter().currentUserDetail();
        call.enqueue(new CustomCallback<ItemUserDetail>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                ItemUserDetail body = response.body();
                // Shown in tvNum and also kept in phoneNum.
                phoneNum = body.getPhoneNumber();
                tvNum.setText(phoneNum);
            }
        });
    }

    /**
     * 用户申请提现接口
     */
    private void withdrawal(String bizOrderNo, String cardNo,String amount,String codeNum) {
        // Sends the order from the apply step with the card, amount and typed code. On success it
        // opens the success screen and closes this one, so going back does not return to the form.
        DialogUtils.showLoadingDialog(mActivity);
        Map<String,String> params = new HashMap<>();
        params.put("bizOrderNo",bizOrderNo);
        params.put("cardNo",cardNo);
        params.put("amount",amount);
        params.put("verifyCode",codeNum);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<ResponseBody> call = ApiClientNew.getApiAdapter().withdrawalCard(body);
        call.enqueue(new CustomCallback<ResponseBody>(mActivity,null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                mActivity.startActivity(new Intent(mActivity, WithdrawalSuccessActivity.class));
                finish();
            }
        });
    }

    /**
     * 查询钱包账户信息
     */
    private void accountsDetail() {
        Call<ItemWallet> itemWalletCall = ApiClientNew.getApiAdapter().accountsDetail();
        itemWalletCall.enqueue(new CustomCallback<ItemWallet>(mActivity, null) {
            @Override
            public void onSuccessful(Call<ItemWallet> call, Response<ItemWallet> response) {
                ItemWallet body = response.body();
                // Stored as well as shown, so the all-money button can reuse it.
                unbalance = body.getUnlockBalance();
                tvUnbalance.setText(String.valueOf(unbalance));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued ticks so the countdown stops touching the views once the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
