/*
 * Shows a paged, pull-to-refresh list of vehicle rental orders. VehicleOrderListPresenter loads a
 * page on resume, pull-down and load-more, and returns it through getCarOrderList, which resets or
 * extends mListBaens. The list is redrawn when success reports code 1. Tapping a row opens the
 * order detail for that order's id.
 */
package com.talvotia.trip.modev2.me.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvotia.trip.R;
import com.talvotia.trip.base.fragment.BaseMVPFragment;
import com.talvotia.trip.entity.CarOrderListBean;
import com.talvotia.trip.modev2.me.contract.VehicleOrderListContract;
import com.talvotia.trip.modev2.me.presenter.VehicleOrderListPresenter;
import com.talvotia.trip.modev2.me.ui.adapter.VehicleOrderListAdapter;
import com.talvotia.trip.modev2.vehicle.ui.activity.VehicleOrderDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class VehicleOrderListFragment extends BaseMVPFragment implements VehicleOrderListContract.VehicleOrderListView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private VehicleOrderListAdapter mAdapter;
    /**
     * Backing list shared with the adapter. It is changed in place, so the adapter sees the new
     * rows once notifyDataSetChanged runs.
     */
    private List<CarOrderListBean.RecordsBean> mListBaens = new ArrayList<>();

    public static VehicleOrderListFragment newInstance() {
        return new VehicleOrderListFragment();
    }

    private VehicleOrderListPresenter mPresenter;
    @Override
    protected int childLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new VehicleOrderListPresenter(this);
        mPresenter.onStart();
        setRefreshListener();
    }

    private void setRefreshListener() {

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        mAdapter = new VehicleOrderListAdapter(R.layout.item_vehicleorderlist_layout, mListBaens);
        mRecyclerView.setAdapter(mAdapter);

        // Passes the clicked order's id to the detail screen as carRentOrderId.
        mAdapter.setOnListener((v, position, bean) -> {
            startActivity(new Intent(mActivity, VehicleOrderDetailsActivity.class).putExtra("carRentOrderId", bean.getId()));
        });

        // Empty view that the adapter shows while the list has no rows.
        View view = View.inflate(mActivity, R.layout.empty_view, null);
        ImageView mEmptyImg = view.findViewById(R.id.img);
        TextView mEmptyText = view.findViewById(R.id.tv);
        mEmptyImg.setImageResource(R.drawable.ic_myaccount_null);
        mEmptyText.setText("暂无记录");
        mAdapter.setEmptyView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, discarding any pages added by load-more.
        requestMessage(true);
    }

    @Override
    public void success(int code) {
        // Only code 1 redraws the list, so changes that getCarOrderList makes to mListBaens appear
        // on screen only after that call.
        if (code == 1) {
            mAdapter.notifyDataSetChanged();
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

    private void requestMessage(boolean isPullRefresh) {
        mPresenter.showCarOrderList(isPullRefresh,mRefreshLayout);
    }

    @Override
    public void getCarOrderList(CarOrderListBean d, boolean isPullRefresh) {
        // A pull refresh clears the old rows and re-enables load-more, which an earlier short page
        // may have turned off.
        if (isPullRefresh) {
            mRefreshLayout.setEnableLoadMore(true);
            mListBaens.clear();
        }
        if (d != null) {
            mListBaens.addAll(d.getRecords());
            // Any page without exactly 10 rows is taken as the last one: 10 rows keep load-more
            // on, while 7 rows turn it off. When the total is an exact multiple of 10, one more
            // load-more runs and gets an empty page before load-more turns off.
            if (d.getRecords().size() != 10) mRefreshLayout.setEnableLoadMore(false);
        }
    }
}
