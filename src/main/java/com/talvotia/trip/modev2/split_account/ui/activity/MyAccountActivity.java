/*
 * Shows the split-account wallet. MyAccountPresenter fetches the account every time the screen
 * resumes and calls back getUserAccount, which fills the three balance labels and refills the
 * transaction list in place. The list, its adapter and the presenter are set up once in initView.
 * The four buttons and each row only open other screens; a row passes its record id as
 * "historyId".
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.entity.UserAccountBean;
import com.talvotia.trip.modev2.split_account.contract.MyAccountContract;
import com.talvotia.trip.modev2.split_account.presenter.MyAccountPresenter;
import com.talvotia.trip.modev2.split_account.ui.adapter.MyAccountAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包: total, frozen and withdrawable balance with the recent transactions; links to
 * withdraw, my bank cards, the account holder and the full transaction history.
 */
public class MyAccountActivity extends BaseMVPActivity implements MyAccountContract.MyAccountView {

    /**
     * The adapter holds this same list object. That is why the list is final and is only cleared
     * and refilled; assigning a new list would leave the adapter showing the old one.
     */
    private final List<UserAccountBean.DetailListVosBean> mList = new ArrayList<>();
    private MyAccountAdapter mAdapter;
    private MyAccountPresenter mPresenter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(true).init();
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_myaccount;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setTitle("我的钱包");
        mPresenter = new MyAccountPresenter(this);
        // onStart runs before any request is made. onResume relies on mPresenter having been
        // created here.
        mPresenter.onStart();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new MyAccountAdapter(R.layout.item_accountdetail_layout, mList);
        mAdapter.setOnListener((v, bean) -> startActivity(new Intent(mActivity, BusinessDetailsActivity.class).putExtra("historyId", bean.getId())));
        View emptyView = View.inflate(mActivity, R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv)).setText("暂无交易记录");
        // The adapter shows this view whenever mList is empty, which includes an account with no
        // detail list.
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.withdraw_btn).setOnClickListener(v -> open(WithdrawalActivity.class));
        findViewById(R.id.bank_btn).setOnClickListener(v -> open(MyBankActivity.class));
        findViewById(R.id.info_btn).setOnClickListener(v -> open(MyAccountInfoActivity.class));
        findViewById(R.id.all_btn).setOnClickListener(v -> open(BusinessDetailsListActivity.class));
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(mActivity, screen));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the balances and records are reloaded after
        // coming back from the withdrawal or history screens.
        mPresenter.showUserAccount();
    }

    @Override
    public void getUserAccount(BaseResponse<UserAccountBean> response) {
        UserAccountBean account = response.getResult();
        // A response without a result leaves the previous balances and records on screen.
        if (account == null) return;
        ((TextView) findViewById(R.id.total_balance)).setText(account.getTotalBalance());
        ((TextView) findViewById(R.id.lock_balance)).setText("冻结中 " + account.getLockBalance());
        ((TextView) findViewById(R.id.unlock_balance)).setText("可提现 " + account.getUnlockBalance());
        mList.clear();
        // A null detail list counts as no records, which leaves the list empty so the empty view
        // appears.
        if (account.getDetailListVos() != null) mList.addAll(account.getDetailListVos());
        mAdapter.notifyDataSetChanged();
    }
}
