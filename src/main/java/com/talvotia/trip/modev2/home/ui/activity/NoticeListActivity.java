/*
 * Lists one category's messages page by page. initView reads the category, wires refresh,
 * load-more and item taps, and requests the first page. Pages arrive through getMessagesList,
 * which resets or extends the shared list and turns load-more off after a short page. A tap marks
 * the message read and may then open another screen.
 */
package com.talvotia.trip.modev2.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.talvotia.trip.activity.RentBatteryReletActivity;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.entity.NoticeListBean;
import com.talvotia.trip.modev2.home.contract.NoticeListContact;
import com.talvotia.trip.modev2.home.presenter.NoticeListPresenter;
import com.talvotia.trip.modev2.home.ui.adapter.NoticeListAdapter;
import com.talvotia.trip.modev2.split_account.ui.activity.CouponListActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.ConfirmVehicleOrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged messages of one category ("type": 11 platform, 9 trade, 10 personal). A tap marks the
 * message read and follows its action: pointType 1/2 open my coupons, 3 renews the battery and
 * 4 the e-bike.
 */
public class NoticeListActivity extends BaseMVPActivity implements NoticeListContact.NoticeListView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Final and handed to the adapter when the adapter is built; this class only clears it and
     * appends to it, never replaces it.
     */
    private final List<NoticeListBean.RecordsBean> mList = new ArrayList<>();
    private NoticeListAdapter mAdapter;
    private NoticeListPresenter mPresenter;
    /**
     * The category is read once in initView and passed to the adapter and to every list request.
     */
    private int mType;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(true).init();
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no "type" extra the screen falls back to 11, and any value other than 9 or 10 gets
        // the 11 title.
        mType = getIntent().getIntExtra("type", 11);
        mTitle.setText(mType == 9 ? "交易通知" : mType == 10 ? "个人消息" : "平台公告");
        mPresenter = new NoticeListPresenter(this);
        mPresenter.onStart();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new NoticeListAdapter(mList, mType);
        // Mark-read is sent for every tapped item before the pointType switch; for 3 or 4 the
        // presenter's showUeList is called, and the view method showUeList picks the screen by
        // type. pointType values outside 1 to 4 do nothing more.
        mAdapter.setOnListener((position, view, item, type) -> {
            mPresenter.showClearMessageRead(item.getId());
            switch (item.getPointType()) {
                case 1:
                case 2:
                    startActivity(new Intent(mActivity, CouponListActivity.class));
                    break;
                case 3:
                case 4:
                    mPresenter.showUeList(mActivity, item.getPointType());
                    break;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        View emptyView = View.inflate(mActivity, R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv)).setText("暂无消息");
        mAdapter.setEmptyView(emptyView);
        // The first load counts as a refresh, so it starts from an empty list.
        mPresenter.showMessagesList(true, mRefreshLayout, mType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.showMessagesList(true, mRefreshLayout, mType);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // false asks for the next page; this class keeps no page position itself.
        mPresenter.showMessagesList(false, mRefreshLayout, mType);
    }

    @Override
    public void getMessagesList(NoticeListBean noticeListBean, boolean refresh) {
        if (refresh) {
            // Re-enabling load-more here undoes any switch-off that a short last page left behind
            // in the previous round.
            mRefreshLayout.setEnableLoadMore(true);
            mList.clear();
        }
        if (noticeListBean != null && noticeListBean.getRecords() != null) {
            mList.addAll(noticeListBean.getRecords());
            // Ten is the full page size this check assumes. A page of 7 ends paging and a page of
            // 10 keeps it on, so a list of exactly 20 still triggers a third request. A null bean
            // or null records leaves load-more as it was.
            if (noticeListBean.getRecords().size() != 10) mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void success(int code) {
        // getMessagesList does not notify the adapter; this is the only notifyDataSetChanged here,
        // and it runs only for code 1.
        if (code == 1) mAdapter.notifyDataSetChanged();
    }

    /** Renewal target of a pointType 3 (battery) or 4 (e-bike) message. */
    @Override
    public void showUeList(String ueSn, int type) {
        // Type 3 opens battery renewal without using ueSn; any other type passes ueSn on to
        // ConfirmVehicleOrderActivity.
        if (type == 3) {
            startActivity(new Intent(mActivity, RentBatteryReletActivity.class));
        } else {
            startActivity(new Intent(mActivity, ConfirmVehicleOrderActivity.class).putExtra("ueSn", ueSn));
        }
    }
}
