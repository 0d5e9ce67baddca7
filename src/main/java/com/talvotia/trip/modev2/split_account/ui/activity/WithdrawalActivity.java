/*
 * Runs the withdrawal form. initView asks the presenter for the app settings and the user details,
 * and every resume reloads the bound cards. The callbacks keep these in mAppSet, mUnlockBalance,
 * mCards and mCardIndex. commit reads those fields to check the typed amount, then sends it with
 * the chosen card's id. A user whose isSeparateUser is "0" is sent to the contract page once the
 * details arrive.
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.WithdrawalSuccessActivity;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.base.core.Contacts;
import com.talvotia.trip.entity.AppSetBean;
import com.talvotia.trip.entity.BankListBean;
import com.talvotia.trip.entity.ContractSignUrlBean;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.split_account.contract.WithdrawalContract;
import com.talvotia.trip.modev2.split_account.presenter.WithdrawalPresenter;
import com.talvotia.trip.util.NumUtil;
import com.talvotia.trip.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现 (split account): withdraws to one of the bound bank cards within the amounts the app settings allow.
 * A user who is not yet a split-account user is sent to sign the contract first.
 */
public class WithdrawalActivity extends BaseMVPActivity implements WithdrawalContract.WithdrawalView {

    private WithdrawalPresenter mPresenter;
    private EditText mAmountEt;
    private TextView mBankTv;
    private List<BankListBean> mCards = new ArrayList<>();
    /**
     * Index into mCards of the chosen card. getBankList resets it to 0 when a reloaded list is too
     * short for it.
     */
    private int mCardIndex;
    /**
     * Null until getAppSet runs. While it is null, commit skips the amount range check.
     */
    private AppSetBean.QhcxAppSettingsBean mAppSet;
    private double mUnlockBalance;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(true).init();
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setTitle("提现");
        mAmountEt = findViewById(R.id.amount_et);
        mBankTv = findViewById(R.id.bank_tv);
        mPresenter = new WithdrawalPresenter(this);
        mPresenter.onStart();
        mPresenter.showAppSet();
        mPresenter.showUserDetails();
        findViewById(R.id.bank_btn).setOnClickListener(v -> chooseCard());
        findViewById(R.id.all_btn).setOnClickListener(v -> mAmountEt.setText(NumUtil.customFormat00(mUnlockBalance)));
        findViewById(R.id.commit_btn).setOnClickListener(v -> commit());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so a card added in AddBankActivity appears when the user comes
        // back.
        mPresenter.showBankList(true);
    }

    private void chooseCard() {
        if (mCards.isEmpty()) {
            startActivity(new Intent(mActivity, AddBankActivity.class));
            return;
        }
        // Names are built in mCards order, so the position tapped in the dialog is also the index
        // into mCards.
        String[] names = new String[mCards.size()];
        for (int i = 0; i < names.length; i++) names[i] = cardName(mCards.get(i));
        new AlertDialog.Builder(mActivity).setItems(names, (dialog, which) -> {
            mCardIndex = which;
            mBankTv.setText(names[which]);
        }).show();
    }

    private static String cardName(BankListBean card) {
        String no = card.getCardNo();
        // Shows the bank name plus the last four characters of the card number; a number ending in
        // 7890 gives "name(7890)". Math.max keeps numbers shorter than four characters whole. The
        // card number must be non-null.
        return card.getBankName() + "(" + no.substring(Math.max(0, no.length() - 4)) + ")";
    }

    private static double parseAmount(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            // NaN marks unparseable input. Every comparison with NaN is false, and commit relies
            // on that to reject it.
            return Double.NaN;
        }
    }

    private void commit() {
        String amount = mAmountEt.getText().toString().trim();
        if (StringUtils.isEmptys(amount)) {
            showError("请输入提现金额");
        } else if (mCards.isEmpty()) {
            showError("请先添加银行卡");
        } else if (mAppSet != null && (!(parseAmount(amount) >= mAppSet.getMinWithDrawAmount()) || parseAmount(amount) > mAppSet.getMaxWithDrawAmount())) {
            showError("单笔提现金额为" + mAppSet.getMinWithDrawAmount() + "-" + mAppSet.getMaxWithDrawAmount() + "元");
        } else {
            mPresenter.showAccountWithdraw(amount, mCards.get(mCardIndex).getId());
        }
    }

    @Override
    public void success(int code) {
        // Only code 1 leaves the screen; any other code keeps the form open.
        if (code == 1) {
            startActivity(new Intent(mActivity, WithdrawalSuccessActivity.class));
            finish();
        }
    }

    @Override
    public void getBankList(List<BankListBean> response, boolean isRefresh) {
        mCards = response == null ? new ArrayList<>() : response;
        // Keeps the index valid when a card has been removed. For example, index 2 with a reloaded
        // list of two cards falls back to 0.
        if (mCardIndex >= mCards.size()) mCardIndex = 0;
        mBankTv.setText(mCards.isEmpty() ? "请添加银行卡" : cardName(mCards.get(mCardIndex)));
    }

    @Override
    public void getAppSet(AppSetBean.QhcxAppSettingsBean response) {
        mAppSet = response;
        ((TextView) findViewById(R.id.tips_tv)).setText("单笔提现" + response.getMinWithDrawAmount() + "-" + response.getMaxWithDrawAmount()
                + "元，手续费" + response.getWithDrawFee() + "元，提现时间" + response.getAllowWithDrawTime());
    }

    @Override
    public void getSignContract(ContractSignUrlBean response) {
        startActivity(new Intent(mActivity, LoadWebActivity.class).putExtra(Contacts.LoadH5.TITLE, "签约")
                .putExtra(Contacts.LoadH5.WEBURL, response.getContractSignUrl()));
    }

    @Override
    public void getUserDetails(ItemUserDetail itemUserDetail) {
        // Until this arrives mUnlockBalance is 0, so the all button fills in the formatting of 0.
        mUnlockBalance = itemUserDetail.getUnlockBalance();
        ((TextView) findViewById(R.id.unlock_tv)).setText("可提现余额 ¥" + NumUtil.customFormat00(mUnlockBalance));
        if ("0".equals(itemUserDetail.getIsSeparateUser())) mPresenter.showSignContract();
    }
}
