/*
 * Pairs an invitation-details view with a presenter that pages through income records and invite
 * records for one invite number within a start and end date range.
 */
package com.talvotia.trip.modev2.me.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.IncomeInfoBean;
import com.talvotia.trip.entity.InviteInfoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @description: 我的邀请明细
 */
public interface MyInvitationDetailedListContract {

    interface MyInvitationDetailedListView extends NetAccessView {
        void getIncomeInfo(IncomeInfoBean incomeInfo,boolean refresh);

        void getInviteInfo(InviteInfoBean inviteInfo,boolean refresh);
    }

    /**
     * In the implementation both show methods share one page counter, and each echoes isRefresh
     * back to its matching get method so the view can tell a reload from a further page.
     */
    interface MyInvitationDetailedListPresenter extends Presenter {
        void showIncomeInfo(boolean isRefresh, SmartRefreshLayout mRefreshLayout, String inviteNo, String startDate, String endDate);

        void showInviteInfo(boolean isRefresh, SmartRefreshLayout mRefreshLayout, String inviteNo, String startDate, String endDate);
    }
}
