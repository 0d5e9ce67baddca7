/*
 * Shows the list of rent payment entries for one order. The adapter is given mListBaens itself.
 * getOrdersPayDetails refills that same list, but the screen redraws only when the presenter calls
 * success(1). Data is requested in every onResume, which includes the first display right after
 * initView, so returning to the screen reloads it.
 */
package com.talvotia.trip.modev2.vehicle.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.event.OrdersPayDetailsBean;
import com.talvotia.trip.modev2.vehicle.contract.OrdersPayDetailsContract;
import com.talvotia.trip.modev2.vehicle.presenter.OrdersPayDetailsPresenter;
import com.talvotia.trip.modev2.vehicle.ui.adapter.OrdersPayDetailsListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrdersPayDetailsActivity extends BaseMVPActivity implements OrdersPayDetailsContract.OrdersPayDetailsView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.title)
    TextView mTitle;
    private OrdersPayDetailsListAdapter mAdapter;
    private String mOrderId;
    private OrdersPayDetailsPresenter mPresenter;
    /**
     * The adapter shares this list instance, so it must be changed in place and never reassigned.
     */
    private List<OrdersPayDetailsBean> mListBaens = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(true)
                .init();
        //这里更改toolbar返回键
        mToolbar.setNavigationOnClickListener(view -> finish());
        mTitle.setText("租金明细");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The order id is read before any request, because the first request happens in onResume,
        // which runs after initView.
        mOrderId = getIntent().getStringExtra("orderId");
        mPresenter = new OrdersPayDetailsPresenter(this);
        mPresenter.onStart();
        setRefreshListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the data again on every resume, not just once.
        requestMessage(true);
    }

    private void setRefreshListener() {
        // Pull-to-refresh and load-more are both turned off, so data only loads through onResume.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new OrdersPayDetailsListAdapter(R.layout.item_orderspaydetails_layout, mListBaens);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void success(int level) {
        // Any level other than 1 leaves the list on screen unchanged.
        if (level == 1) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 获取数据
     */
    private void requestMessage(boolean autoRefresh) {
        // The refresh layout is handed to the presenter together with the flag and the order id.
        mPresenter.showOrdersPayDetails(autoRefresh, mRefreshLayout, mOrderId);
    }

    @Override
    public void getOrdersPayDetails(List<OrdersPayDetailsBean> listBeans) {
        // Clearing and refilling the list keeps the adapter's reference valid; the redraw waits
        // for success(1).
        mListBaens.clear();
        mListBaens.addAll(listBeans);
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_list;
    }


}
