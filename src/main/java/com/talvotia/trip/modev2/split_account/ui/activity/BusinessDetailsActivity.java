/*
 * Requests one account-history entry by the "historyId" extra through the presenter and fills the
 * detail views when getHistoryAccountDetail answers.
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.entity.HistoryAccountDetailBean;
import com.talvotia.trip.modev2.split_account.contract.BusinessDetailsContract;
import com.talvotia.trip.modev2.split_account.presenter.BusinessDetailsPresenter;
import com.talvotia.trip.util.NumUtil;

/**
 * 交易详情: one account-history entry (extra "historyId"), with its amount, balance after it, time and, for a
 * withdrawal, the receiving account.
 */
public class BusinessDetailsActivity extends BaseMVPActivity implements BusinessDetailsContract.BusinessDetailsView {

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(true).init();
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_businessdetails;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setTitle("交易详情");
        // Kept only as a local, since no other method calls it.
        BusinessDetailsPresenter presenter = new BusinessDetailsPresenter(this);
        presenter.onStart();
        // A missing extra is passed on as null.
        presenter.showHistoryAccountDetail(getIntent().getStringExtra("historyId"));
    }

    @Override
    public void getHistoryAccountDetail(HistoryAccountDetailBean bean) {
        // Only trxType "WITHDRAW" counts as a withdrawal: it shows the title "提现" and a tips line
        // with channel and card number. Any other type shows its remark as the title and leaves
        // tips empty.
        boolean withdraw = "WITHDRAW".equals(bean.getTrxType());
        ((TextView) findViewById(R.id.title)).setText(withdraw ? "提现" : bean.getRemark());
        ((TextView) findViewById(R.id.money)).setText(bean.getAmount());
        ((TextView) findViewById(R.id.time)).setText("交易时间：" + bean.getCreateTime());
        ((TextView) findViewById(R.id.balance)).setText("余额 " + NumUtil.customFormat00(bean.getBalance()));
        ((TextView) findViewById(R.id.tips)).setText(withdraw ? "收款账号:" + bean.getWithdrawChannel() + "(" + bean.getWithdrawCardNo() + ")" : "");
    }
}
