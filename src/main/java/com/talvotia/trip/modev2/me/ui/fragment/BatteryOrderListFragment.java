/*
 * Shows the user's battery rental orders in a list with refresh and paging. The presenter fills
 * mList through getUserOrderList and then calls success(1), which redraws the adapter. A page of
 * fewer than 10 rows ends paging until the next refresh. Every resume and every pull-to-refresh
 * reloads from the first page.
 */
package com.talvotia.trip.modev2.me.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.RentOrderDetailActivity;
import com.talvotia.trip.base.fragment.BaseMVPFragment;
import com.talvotia.trip.model.ItemRentOrder;
import com.talvotia.trip.modev2.me.contract.BatteryOrderListContract;
import com.talvotia.trip.modev2.me.presenter.BatteryOrderListPresenter;
import com.talvotia.trip.modev2.me.ui.adapter.BatteryOrderListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 电池 tab of the rental orders: the user's battery rental orders, 10 per page; a row opens
 * RentOrderDetailActivity with that order.
 */
public class BatteryOrderListFragment extends BaseMVPFragment implements BatteryOrderListContract.BatteryOrderListView, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout mRefreshLayout;
    private BatteryOrderListAdapter mAdapter;
    private BatteryOrderListPresenter mPresenter;
    /**
     * The adapter holds this same list, so it is changed in place and never replaced.
     */
    private final List<ItemRentOrder.ListBean> mList = new ArrayList<>();

    public static BatteryOrderListFragment newInstance() {
        return new BatteryOrderListFragment();
    }

    @Override
    protected int childLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created here, before onResume uses it.
        mPresenter = new BatteryOrderListPresenter(this);
        mPresenter.onStart();
        mRefreshLayout = view.findViewById(R.id.smartrefreshlayout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new BatteryOrderListAdapter(R.layout.item_batteryorderlist_layout, mList);
        // Tapping a row passes the whole order to the detail screen as extra "model".
        mAdapter.setOnListener((v, position, item) ->
                startActivity(new Intent(mActivity, RentOrderDetailActivity.class).putExtra("model", item)));
        View emptyView = View.inflate(mActivity, R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv)).setText("暂无记录");
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page one on each resume, so coming back from the detail screen shows
        // current data.
        mPresenter.showUserOrderList(true, mRefreshLayout, mUserId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.showUserOrderList(true, mRefreshLayout, mUserId);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.showUserOrderList(false, mRefreshLayout, mUserId);
    }

    @Override
    public void getUserOrderList(ItemRentOrder rentOrders, boolean refresh) {
        // A refresh turns load-more back on and drops the old rows before adding; redrawing waits
        // for success(1).
        if (refresh) {
            mRefreshLayout.setEnableLoadMore(true);
            mList.clear();
        }
        if (rentOrders != null && rentOrders.getList() != null) {
            mList.addAll(rentOrders.getList());
            // A page of 10 keeps load-more on and a page of 7 turns it off; a last page of exactly
            // 10 needs one more load, which returns fewer rows and ends paging.
            if (rentOrders.getList().size() != 10) mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void success(int code) {
        // Only code 1 redraws; any other code leaves the list as drawn.
        if (code == 1) mAdapter.notifyDataSetChanged();
    }
}
