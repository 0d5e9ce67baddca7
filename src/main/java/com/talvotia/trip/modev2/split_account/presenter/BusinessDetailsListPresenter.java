/*
 * Loads a paged list of account history records filtered by type and by a start and end time, ten
 * per page. Each call moves page forward, or back to 1, before the request. It also stores the
 * refresh layout so the callbacks can stop the right spinner, and the error path puts page back.
 * On success the view gets the result with the same refresh flag, then success(1), then the
 * spinner stops.
 */
package com.talvotia.trip.modev2.split_account.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.HistoryAccountBean;
import com.talvotia.trip.modev2.split_account.contract.BusinessDetailsListContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class BusinessDetailsListPresenter extends BasePresenter implements BusinessDetailsListContract.BusinessDetailsListPresenter {
    private BusinessDetailsListContract.BusinessDetailsListView mView;
    /**
     * Starts at 0, so the first request, refresh or not, asks for page 1.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * Replaced on every call and read later by the callbacks, so any reply stops the layout passed
     * by the most recent call.
     */
    private SmartRefreshLayout mRefreshLayout;

    public BusinessDetailsListPresenter(BusinessDetailsListContract.BusinessDetailsListView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void showHistoryAccount(boolean isRefresh, SmartRefreshLayout mRefreshLayout, String historyType, String startTime, String endTime) {
        mView.showLoadingProgress();
        this.mRefreshLayout = mRefreshLayout;
        // Taken before savePage changes page. For example, after pages 1 to 3 have loaded, a
        // refresh asks for 1, and if it fails page goes back to 3 rather than staying at 1.
        final int previousPage = page;
        savePage(isRefresh);
        Map<String, String> map = new HashMap<>();
        map.put("historyType", historyType);
        map.put("startTimeStr", startTime);
        map.put("endTimeStr", endTime);
        // Numbers go as strings; the first load-more after a refresh sends "current":"2" and
        // "size":"10".
        map.put("current", "" + page);
        map.put("size", "" + pageSize);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiClientNew.getApiAdapter().getHistoryAccount(body).enqueue(new ApiNetLisner<BaseResponse<HistoryAccountBean>>() {
            @Override
            public void onError(int errorCode, String errMsg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(errMsg);
                    refreshComplete(isRefresh);
                    // On failure page returns to where it was, so the next load-more asks for the
                    // same page again. A failed page 3 leaves page at 2.
                    if (isRefresh) {
                        page = previousPage;
                    } else {
                        resetPage();
                    }
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<HistoryAccountBean>> call, Response<BaseResponse<HistoryAccountBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.getHistoryAccount(response.body().getResult(), isRefresh);
                    mView.success(1);
                    refreshComplete(isRefresh);
                }
            }
        });
    }

    /**
     * Refresh always restarts at 1; load-more adds one, so 1 becomes 2.
     */
    private void savePage(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            ++page;
        }
    }

    private void refreshComplete(boolean isRefresh) {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    private void resetPage() {
        --page;
    }
}
