/*
 * Loads pages of coupons that can be chosen for a given store package and store, with
 * pull-to-refresh and load-more on a SmartRefreshLayout. Each call moves a page counter, then
 * posts the page, the page size and both ids as JSON. The callbacks stop the matching layout
 * animation and, on failure, put the counter back. On success the view receives the result
 * together with the refresh flag, then success(1).
 */
package com.talvotia.trip.modev2.split_account.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.ChooseCouponBean;
import com.talvotia.trip.modev2.split_account.contract.SelectCouponContact;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class SelectCouponPresenter extends BasePresenter implements SelectCouponContact.SelectCouponPresenter
{

    private SelectCouponContact.SelectCouponView mView;

    private SmartRefreshLayout mRefreshLayout;
    /**
     * Starts at 0, so the first refresh sets it to 1; a load-more before any refresh also asks for
     * page 1.
     */
    private int page = 0;
    private int pageSize = 10;


    public SelectCouponPresenter(SelectCouponContact.SelectCouponView view)
    {
        super(view);

        mView = view;
    }

    @Override
    public void showChooseCoupon(boolean isRefresh, SmartRefreshLayout refreshLayout, String storePackageId, String storeId)
    {
        mView.showLoadingProgress();
        this.mRefreshLayout = refreshLayout;
        // Captured before savePage, because a refresh overwrites the counter with 1. Restoring it
        // on failure returns paging to where it stood, so a failed refresh from page 3 goes back
        // to 3.
        final int previousPage = page;
        savePage(isRefresh);

        HashMap<String, String> map = new HashMap<>();
        // Sent as strings, for example "current":"2" and "size":"10", because the map holds only
        // String values.
        map.put("current", "" + page);
        map.put("size", "" + pageSize);
        map.put("storePackageId", storePackageId);
        map.put("storeId", storeId);

        String json = new Gson().toJson(map);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiClientNew.getApiAdapter().showChooseCoupon(requestBody).enqueue(new ApiNetLisner<BaseResponse<ChooseCouponBean>>()
        {

            @Override
            public void onError(int code, String message)
            {
                if (!mView.isDetach())
                {
                    mView.hideLoadingProgress();
                    mView.showError(message);
                    refreshComplete(isRefresh);
                    // A failed refresh restores the saved page; a failed load-more steps back one
                    // page, for example from 4 to 3.
                    if (isRefresh)
                    {
                        page = previousPage;
                    } else
                    {
                        resetPage();
                    }
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<ChooseCouponBean>> call, Response<BaseResponse<ChooseCouponBean>> response)
            {
                if (!mView.isDetach())
                {
                    mView.hideLoadingProgress();
                    BaseResponse<ChooseCouponBean> body = response.body();
                    ChooseCouponBean result = body.getResult();
                    // Passing isRefresh lets the view tell a first page from a following one.
                    mView.getChooseCoupon(result, isRefresh);
                    mView.success(1);
                    refreshComplete(isRefresh);
                }
            }
        });
    }

    private void savePage(boolean isRefresh)
    {
        if (isRefresh)
        {
            page = 1;
        } else
        {
            page = page + 1;
        }
    }

    /**
     * Relies on showChooseCoupon having stored mRefreshLayout. It ends the refresh or the
     * load-more to match the request that finished.
     */
    private void refreshComplete(boolean isRefresh)
    {
        if (isRefresh)
        {
            mRefreshLayout.finishRefresh();
        } else
        {
            mRefreshLayout.finishLoadMore();
        }
    }

    private void resetPage()
    {
        page = page - 1;
    }
}
