/*
 * Lists account history for one calendar month and one type tab, with refresh and 10-row paging.
 * Every tab change, month pick, refresh or load-more calls request. request works out the month's
 * first and last day from mYear and mMonth and sends them with mHistoryType to the presenter.
 * Answers arrive in getHistoryAccount, which fills the totals and the list, and success(1)
 * redraws. A tapped row opens BusinessDetailsActivity with its id.
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.entity.HistoryAccountBean;
import com.talvotia.trip.modev2.split_account.contract.BusinessDetailsListContract;
import com.talvotia.trip.modev2.split_account.presenter.BusinessDetailsListPresenter;
import com.talvotia.trip.modev2.split_account.ui.adapter.BusinessDetailsAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 交易明细: account history of one month, filtered by type (all "0", income "1", withdrawal "2"),
 * with the month's income and expense totals. The month is picked with a date picker.
 */
public class BusinessDetailsListActivity extends BaseMVPActivity implements BusinessDetailsListContract.BusinessDetailsListView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.all_tv)
    TextView mAllTv;
    @BindView(R.id.all_view)
    FrameLayout mAllView;
    @BindView(R.id.income_tv)
    TextView mIncomeTv;
    @BindView(R.id.income_view)
    FrameLayout mIncomeView;
    @BindView(R.id.withdrawal_tv)
    TextView mWithdrawalTv;
    @BindView(R.id.withdrawal_view)
    FrameLayout mWithdrawalView;
    @BindView(R.id.select_time_tv)
    TextView mSelectTimeTv;
    @BindView(R.id.totalOutAmount)
    TextView mTotalOutAmount;
    @BindView(R.id.totalInAmount)
    TextView mTotalInAmount;

    private final List<HistoryAccountBean.DetailListVosBean.RecordsBean> mList = new ArrayList<>();
    private BusinessDetailsAdapter mAdapter;
    private BusinessDetailsListPresenter mPresenter;
    /**
     * Set only by selectTab; it starts as the all type.
     */
    private String mHistoryType = "0";
    /**
     * mMonth is zero-based as in Calendar, so January is 0; 1 is added wherever it is shown or
     * sent.
     */
    private int mYear, mMonth;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(true).init();
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_businessdetailslist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setTitle("交易明细");
        mPresenter = new BusinessDetailsListPresenter(this);
        mPresenter.onStart();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new BusinessDetailsAdapter(R.layout.item_accountdetail_layout, mList);
        mAdapter.setOnListener((v, bean) -> startActivity(new Intent(mActivity, BusinessDetailsActivity.class).putExtra("historyId", bean.getId())));
        mRecyclerView.setAdapter(mAdapter);
        View emptyView = View.inflate(mActivity, R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv)).setText("暂无交易记录");
        mAdapter.setEmptyView(emptyView);
        // Starts on the current month.
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        mMonth = now.get(Calendar.MONTH);
        // Selecting the all tab also sends the first request.
        selectTab(R.id.tab_all);
    }

    /**
     * Handles the month button and the three tab views; any id other than select_time_btn is
     * treated as a tab id.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.select_time_btn) {
            // The picker opens on day 1 of the current choice. Only the picked year and month are
            // kept and the day is ignored; the type tab stays as it was.
            new DatePickerDialog(mActivity, (picker, year, month, day) -> {
                mYear = year;
                mMonth = month;
                request(true);
            }, mYear, mMonth, 1).show();
        } else {
            selectTab(view.getId());
        }
    }

    private void selectTab(int id) {
        // An id that matches no tab gives type "0" but leaves every indicator hidden and every
        // label grey.
        mHistoryType = id == R.id.tab_income ? "1" : id == R.id.tab_withdrawal ? "2" : "0";
        mAllView.setVisibility(id == R.id.tab_all ? View.VISIBLE : View.INVISIBLE);
        mIncomeView.setVisibility(id == R.id.tab_income ? View.VISIBLE : View.INVISIBLE);
        mWithdrawalView.setVisibility(id == R.id.tab_withdrawal ? View.VISIBLE : View.INVISIBLE);
        mAllTv.setTextColor(Color.parseColor(id == R.id.tab_all ? "#333333" : "#999999"));
        mIncomeTv.setTextColor(Color.parseColor(id == R.id.tab_income ? "#333333" : "#999999"));
        mWithdrawalTv.setTextColor(Color.parseColor(id == R.id.tab_withdrawal ? "#333333" : "#999999"));
        request(true);
    }

    private void request(boolean isRefresh) {
        Calendar month = Calendar.getInstance();
        // Day 1 is set so the current day, such as the 31st, cannot roll the month over before
        // getActualMaximum reads its length.
        month.set(mYear, mMonth, 1);
        // For example, mMonth 1 in a leap year gives lastDay 29 and the range "yyyy-02-01" to
        // "yyyy-02-29"; mMonth 3 gives 30.
        int lastDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Locale.CHINA keeps ASCII digits; mMonth 2 shows as "03月".
        mSelectTimeTv.setText(String.format(Locale.CHINA, "%d年%02d月", mYear, mMonth + 1));
        // Refresh and load-more send the same type and date range; isRefresh tells the presenter
        // which one is meant.
        mPresenter.showHistoryAccount(isRefresh, mRefreshLayout, mHistoryType,
                String.format(Locale.CHINA, "%d-%02d-01", mYear, mMonth + 1),
                String.format(Locale.CHINA, "%d-%02d-%02d", mYear, mMonth + 1, lastDay));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        request(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        request(false);
    }

    @Override
    public void getHistoryAccount(HistoryAccountBean response, boolean isRefresh) {
        // A refresh turns load-more back on and clears the rows, even when the answer is null.
        if (isRefresh) {
            mRefreshLayout.setEnableLoadMore(true);
            mList.clear();
        }
        if (response == null) return;
        // The totals are shown as received, without formatting, and are rewritten by every page.
        mTotalInAmount.setText("收入 ¥" + response.getTotalInAmount());
        mTotalOutAmount.setText("支出 ¥" + response.getTotalOutAmount());
        if (response.getDetailListVos() != null && response.getDetailListVos().getRecords() != null) {
            mList.addAll(response.getDetailListVos().getRecords());
            // A page shorter than 10 rows turns load-more off; for example, 4 records end paging.
            if (response.getDetailListVos().getRecords().size() != 10) mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void success(int code) {
        // Only code 1 redraws; any other code leaves the list as drawn.
        if (code == 1) mAdapter.notifyDataSetChanged();
    }
}
