/*
 * Pages through two lists, income records and invite records, filtered by invite number and a
 * start and end time. Both methods follow the same steps: show progress, store the refresh layout,
 * save the current page, move the page counter, then enqueue the request. The request's callbacks
 * finish the matching refresh or load-more animation and deliver the unwrapped result with the
 * refresh flag. The two lists share one page counter and one layout field, so switching to the
 * other list without a refresh continues the first list's page count.
 */
package com.talvotia.trip.modev2.me.presenter;

import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.IncomeInfoBean;
import com.talvotia.trip.entity.InviteInfoBean;
import com.talvotia.trip.modev2.me.contract.MyInvitationDetailedListContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @description: 我的邀请明细
 */
public class MyInvitationDetailedListPresenter extends BasePresenter implements MyInvitationDetailedListContract.MyInvitationDetailedListPresenter {

    private MyInvitationDetailedListContract.MyInvitationDetailedListView mView;

    public MyInvitationDetailedListPresenter(MyInvitationDetailedListContract.MyInvitationDetailedListView mView) {
        super(mView);
        this.mView = mView;
    }

    /**
     * Starts at 0, and savePage makes a refresh ask for page 1 and each load-more ask for the next
     * page, as in 0 → 1 → 2.
     */
    private int page = 0;
    private int pageSize = 10;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    public void showIncomeInfo(boolean isRefresh, SmartRefreshLayout mRefreshLayout, String inviteNo,
                               String startTime, String endTime) {
        mView.showLoadingProgress();
        this.mRefreshLayout = mRefreshLayout;
        // Kept so a failed refresh restores the page the list had reached rather than leaving the
        // counter at 1.
        final int lastPage = page;
        savePage(isRefresh);
        ApiClientNew.getApiAdapter().showIncomeInfo(inviteNo, startTime, endTime, page, pageSize).enqueue(new ApiNetLisner<BaseResponse<IncomeInfoBean>>() {
            @Override
            public void onError(int code, String msg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(msg);
                    refreshComplete(isRefresh);
                    if (isRefresh) {
                        page = lastPage;
                    } else {
                        // A failed load-more steps back one page: a request for page 3 that fails
                        // leaves the counter at 2, so the next load-more asks for 3 again.
                        resetPage();
                    }
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<IncomeInfoBean>> call, Response<BaseResponse<IncomeInfoBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.getIncomeInfo(response.body().getResult(),isRefresh);
                    mView.success(1);
                    refreshComplete(isRefresh);
                }

            }
        });
    }

    @Override
    public void showInviteInfo(boolean isRefresh, SmartRefreshLayout mRefreshLayout, String inviteNo,
                               String startTime, String endTime) {
        mView.showLoadingProgress();
        this.mRefreshLayout = mRefreshLayout;
        // Same rollback value as in showIncomeInfo, taken from the shared counter before savePage
        // changes it.
        final int lastPage = page;
        savePage(isRefresh);
        ApiClientNew.getApiAdapter().showInviteInfo(inviteNo, startTime, endTime, page, pageSize).enqueue(new ApiNetLisner<BaseResponse<InviteInfoBean>>() {
            @Override
            public void onError(int code, String msg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(msg);
                    refreshComplete(isRefresh);
                    if (isRefresh) {
                        page = lastPage;
                    } else {
                        resetPage();
                    }
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<InviteInfoBean>> call, Response<BaseResponse<InviteInfoBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.getInviteInfo(response.body().getResult(),isRefresh);
                    mView.success(1);
                    refreshComplete(isRefresh);
                }

            }
        });
    }


    /**
     * 上拉 下拉处理页数
     */
    private void savePage(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
    }

    /**
     * Must match the gesture that started the request, finishRefresh for pull-down and
     * finishLoadMore for pull-up, and acts on whichever layout the latest call stored.
     */
    private void refreshComplete(boolean isRefresh) {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    private void resetPage() {
        page--;
    }
}
