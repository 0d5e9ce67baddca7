/*
 * Reuses IncomeDetailsFragment's list, refresh and paging, with its own invitation adapter,
 * backing list, showInviteInfo request and getInviteInfo callback.
 */
package com.talvotia.trip.modev2.me.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.trip.R;
import com.talvotia.trip.entity.InviteInfoBean;
import com.talvotia.trip.modev2.me.ui.adapter.InvitationDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请明细 tab: paged list of the users invited at the given invite level.
 */
public class InvitationDetailsFragment extends IncomeDetailsFragment {

    /**
     * Filled by addPage and read by the adapter that createAdapter builds over it.
     */
    private final List<InviteInfoBean.PageBean.RecordsBean> mInviteList = new ArrayList<>();

    public static InvitationDetailsFragment newInstance(int inviteLevel) {
        return withInviteLevel(new InvitationDetailsFragment(), inviteLevel);
    }

    @Override
    protected BaseQuickAdapter<?, ?> createAdapter() {
        return new InvitationDetailsAdapter(R.layout.item_invitationdetails_layout, mInviteList);
    }

    @Override
    protected void request(boolean isRefresh) {
        mPresenter.showInviteInfo(isRefresh, mRefreshLayout, inviteNo(), "", "");
    }

    @Override
    public void getInviteInfo(InviteInfoBean inviteInfo, boolean refresh) {
        // A missing bean or page passes null, so a refresh only clears the list.
        addPage(mInviteList, inviteInfo == null || inviteInfo.getPage() == null ? null : inviteInfo.getPage().getRecords(), refresh);
    }
}
