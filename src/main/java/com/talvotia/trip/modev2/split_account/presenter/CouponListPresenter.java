/*
 * Loads coupons page by page, ten at a time, filtered by an integer status. Like the history list
 * presenter, it keeps one page counter: refresh sets it to 1 and load-more increments it before
 * the request, and the error path undoes that step. The refresh layout from the latest call is
 * stored so both callbacks can finish its refresh or load-more animation.
 */
package com.talvotia.trip.modev2.split_account.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.CouponListBean;
import com.talvotia.trip.modev2.split_account.contract.CouponListContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class CouponListPresenter extends BasePresenter implements CouponListContract.CouponListPresenter {
    private CouponListContract.CouponListView mView;
    /**
     * Zero until the first call, so a first load-more also sends page 1.
     */
    private int page = 0;
    private int pageSize = 10;
    private SmartRefreshLayout mRefreshLayout;

    public CouponListPresenter(CouponListContract.CouponListView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void showCouponList(boolean isRefresh, SmartRefreshLayout mRefreshLayout, int status) {
        mView.showLoadingProgress();
        this.mRefreshLayout = mRefreshLayout;
        // Captured before the move. After pages 1 to 3, a refresh sends current 1, and on failure
        // page goes back to 3 rather than staying at 1.
        final int previousPage = page;
        savePage(isRefresh);
        Map<String, String> map = new HashMap<>();
        // Status is sent as a string, so 0 becomes "0", because the map holds only strings.
        map.put("status", "" + status);
        map.put("current", "" + page);
        map.put("size", "" + pageSize);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiClientNew.getApiAdapter().showCouponList(body).enqueue(new ApiNetLisner<BaseResponse<CouponListBean>>() {
            @Override
            public void onError(int errorCode, String errMsg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(errMsg);
                    refreshComplete(isRefresh);
                    // Stepping back lets a retried load-more fetch the same page. A failed page 4
                    // leaves page at 3. A failed refresh keeps the page of the list still shown.
                    if (isRefresh) {
                        page = previousPage;
                    } else {
                        resetPage();
                    }
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<CouponListBean>> call, Response<BaseResponse<CouponListBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // The list data reaches the view before success(1) is signalled and before the
                    // spinner is stopped.
                    mView.getCouponList(response.body().getResult(), isRefresh);
                    mView.success(1);
                    refreshComplete(isRefresh);
                }
            }
        });
    }

    private void savePage(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            ++page;
        }
    }

    /**
     * The flag selects which animation ends: finishRefresh for the pull-down header,
     * finishLoadMore for the load-more footer.
     */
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
