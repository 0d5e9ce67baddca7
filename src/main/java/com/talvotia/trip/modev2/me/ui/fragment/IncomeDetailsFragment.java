/*
 * Shows a paged list with refresh for one invite level, requested through
 * MyInvitationDetailedListPresenter. A subclass swaps in its own adapter, backing list, request
 * and get…Info callback, while addPage keeps the paging rule shared. The presenter answers through
 * getIncomeInfo or getInviteInfo and then calls success(1), which redraws.
 */
package com.talvotia.trip.modev2.me.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvotia.trip.R;
import com.talvotia.trip.base.fragment.BaseMVPFragment;
import com.talvotia.trip.entity.IncomeInfoBean;
import com.talvotia.trip.entity.InviteInfoBean;
import com.talvotia.trip.modev2.me.contract.MyInvitationDetailedListContract;
import com.talvotia.trip.modev2.me.presenter.MyInvitationDetailedListPresenter;
import com.talvotia.trip.modev2.me.ui.adapter.IncomeDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益明细 tab: paged income records for the invite level given to newInstance. It is also the
 * list frame InvitationDetailsFragment reuses with its own adapter and request.
 */
public class IncomeDetailsFragment extends BaseMVPFragment implements MyInvitationDetailedListContract.MyInvitationDetailedListView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Protected so subclasses can send their own requests with the same refresh layout and
     * presenter.
     */
    protected SmartRefreshLayout mRefreshLayout;
    protected MyInvitationDetailedListPresenter mPresenter;
    private BaseQuickAdapter<?, ?> mAdapter;
    private final List<IncomeInfoBean.PageBean.RecordsBean> mIncomeList = new ArrayList<>();

    public static IncomeDetailsFragment newInstance(int inviteLevel) {
        return withInviteLevel(new IncomeDetailsFragment(), inviteLevel);
    }

    /**
     * Stores the level in the fragment arguments, which survive recreation, and serves both
     * subclasses' newInstance.
     */
    static <F extends IncomeDetailsFragment> F withInviteLevel(F fragment, int inviteLevel) {
        Bundle args = new Bundle();
        args.putInt("inviteLevel", inviteLevel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int childLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new MyInvitationDetailedListPresenter(this);
        mPresenter.onStart();
        mRefreshLayout = view.findViewById(R.id.smartrefreshlayout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Field initializers run before onViewCreated, so a subclass's list already exists when
        // its createAdapter runs.
        mAdapter = createAdapter();
        View emptyView = View.inflate(mActivity, R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv)).setText("暂无记录");
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        // The first page loads as soon as the view exists; resuming does not reload it.
        request(true);
    }

    protected BaseQuickAdapter<?, ?> createAdapter() {
        return new IncomeDetailsAdapter(R.layout.item_incomedetails_layout, mIncomeList);
    }

    protected void request(boolean isRefresh) {
        mPresenter.showIncomeInfo(isRefresh, mRefreshLayout, inviteNo(), "", "");
    }

    protected String inviteNo() {
        // Expects arguments set by withInviteLevel; for example, level 2 is sent as "2".
        return String.valueOf(getArguments().getInt("inviteLevel"));
    }

    /** Appends one page of 10; a shorter page is the last. */
    protected <T> void addPage(List<T> list, List<T> page, boolean refresh) {
        // A refresh turns load-more back on and clears the list. A null page adds nothing and
        // leaves load-more as it is.
        if (refresh) {
            mRefreshLayout.setEnableLoadMore(true);
            list.clear();
        }
        if (page != null) {
            list.addAll(page);
            if (page.size() != 10) mRefreshLayout.setEnableLoadMore(false);
        }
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
    public void getIncomeInfo(IncomeInfoBean incomeInfo, boolean refresh) {
        // A missing bean or page passes null, so only the refresh clear takes effect.
        addPage(mIncomeList, incomeInfo == null || incomeInfo.getPage() == null ? null : incomeInfo.getPage().getRecords(), refresh);
    }

    /**
     * Empty because this class requests only income records; InvitationDetailsFragment overrides
     * it.
     */
    @Override
    public void getInviteInfo(InviteInfoBean inviteInfo, boolean refresh) {
    }

    @Override
    public void success(int code) {
        if (code == 1) mAdapter.notifyDataSetChanged();
    }
}
