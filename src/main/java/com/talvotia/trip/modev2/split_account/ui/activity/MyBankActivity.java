/*
 * Lists bank cards in a paged, pull-to-refresh list and lets each card be removed after a
 * confirmation popup. The presenter fills mListBaens through getBankList on every resume, refresh
 * and load-more request. It reports back through success: type 1 redraws the list and type 2
 * reloads from the first page. Both the empty view and the footer open AddBankActivity, so coming
 * back from it runs onResume and a fresh load.
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.entity.BankListBean;
import com.talvotia.trip.modev2.split_account.contract.MyBankContract;
import com.talvotia.trip.modev2.split_account.presenter.MyBankPresenter;
import com.talvotia.trip.modev2.split_account.ui.adapter.MyBankAdapter;
import com.talvotia.trip.modev2.split_account.ui.dialog.RemoveBankDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyBankActivity extends BaseMVPActivity implements MyBankContract.MyBankView, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * The adapter is given this same list object, so it has to be changed in place with clear and
     * addAll, never replaced.
     */
    private List<BankListBean> mListBaens = new ArrayList<>();
    private MyBankAdapter mAdapter;
    private MyBankPresenter mPresenter;
    /**
     * Holds the open removal popup and is set back to null when that popup is dismissed.
     */
    BasePopupView mPopupView;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(true).init();
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_mybank;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page every time the screen returns, for example after adding a
        // card in AddBankActivity. mPresenter must already exist here, which initView sees to.
        requestMessage(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPresenter = new MyBankPresenter(this);
        mPresenter.onStart();
        setRefreshListener();
    }

    private void setRefreshListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new MyBankAdapter(R.layout.item_mybank_layout, mListBaens);
        // The listener receives the clicked row's bean o, and a fresh dialog and popup are built
        // for each click.
        mAdapter.setOnListener((v, o) -> {
            RemoveBankDialog mRemoveBankDialog = new RemoveBankDialog(mActivity);
            // The popup is anchored to a new View that sits in no layout, and it shows the removal
            // dialog as its content.
            mPopupView = new XPopup.Builder(mActivity)

                    .atView(new View(mActivity))
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            mPopupView = null;
                        }
                    } ).asCustom(mRemoveBankDialog);
                mPopupView.show();
            // Confirming closes the popup first, then asks the presenter to unbind the card by o's
            // id.
            mRemoveBankDialog.setListener(() -> {
                    mPopupView.dismiss();
                mPresenter.showBankUnbind(o.getId());
                });

        });
        mRecyclerView.setAdapter(mAdapter);
        View emptyView = View.inflate(mActivity, R.layout.empty_bank_view, null);
        emptyView.findViewById(R.id.bank_empty_btn).setOnClickListener(v -> startActivity(new Intent(mActivity, AddBankActivity.class)));
        // The empty view appears only while the list has no rows, and the footer sits below the
        // rows.
        mAdapter.setEmptyView(emptyView);
        View footerView = View.inflate(mActivity, R.layout.layout_mybank_footerview, null);
        footerView.findViewById(R.id.bank_footer_btn).setOnClickListener(v -> startActivity(new Intent(mActivity, AddBankActivity.class)));
        mAdapter.addFooterView(footerView);

    }

    @Override
    public void success(int type) {
        if (type == 1){
            mAdapter.notifyDataSetChanged();
        }else if (type == 2){
            requestMessage(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestMessage(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestMessage(false);
    }


    private void requestMessage(boolean isRefresh) {
        // true asks for the first page and false for the next one, and the refresh layout is
        // passed along with the flag.
        mPresenter.showBankList(isRefresh, mRefreshLayout);
    }
/**
 *
 *获取银行卡列表
 */
    @Override
    public void getBankList(List<BankListBean> bean, boolean isRefresh) {
        // A refresh turns load-more back on and drops the old rows before the new page is added.
        if (isRefresh) {
            mRefreshLayout.setEnableLoadMore(true);
            mListBaens.clear();
        }
        if (bean != null) {
            // Rows added here reach the screen once the adapter is notified, which success type 1
            // does.
            mListBaens.addAll(bean);
            // A full page has 20 rows. Any other size, such as 7 or 0, means there is no further
            // page, so load-more is turned off. A null page adds nothing and leaves load-more as
            // it was.
            if (bean.size() != 20) {
                mRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

}
