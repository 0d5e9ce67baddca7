/*
 * Loads the vehicle order list page by page for a pull-to-refresh list. A refresh restarts at page
 * 1 and a load-more moves on one page. The page number is changed before the request is sent and
 * rolled back if the request fails. Either way, the refresh layout is told that its refresh or
 * load-more has finished.
 */
package com.talvotia.trip.modev2.me.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.CarOrderListBean;
import com.talvotia.trip.modev2.me.contract.VehicleOrderListContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class VehicleOrderListPresenter extends BasePresenter implements VehicleOrderListContract.VehicleOrderListPresenter {

    private VehicleOrderListContract.VehicleOrderListView mView;

    /**
     * Number of the last page requested; it is 0 until the first call, and the first refresh makes
     * it 1.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * Stored so that the callbacks, through refreshComplete, can end the animation on the layout
     * passed to the most recent call.
     */
    private SmartRefreshLayout mRefreshLayout;

    public VehicleOrderListPresenter(VehicleOrderListContract.VehicleOrderListView view){
        super(view);
        this.mView = view;
    }

    @Override
    public void showCarOrderList(boolean isRefresh, SmartRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        // Saved before savePage so a failed refresh can put back the page that was current before
        // it; for example, page 3 stays 3 if a refresh to page 1 fails.
        final int previousPage = page;
        savePage(isRefresh);
        HashMap<String, String> params = new HashMap<>();
        // Gson writes both numbers as strings, so the second page gives a body with keys current
        // and size holding "2" and "10".
        params.put("current",page+"");
        params.put("size",pageSize+"");
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        ApiClientNew.getApiAdapter().showCarOrderList(requestBody).enqueue(new ApiNetLisner<BaseResponse<CarOrderListBean>>() {
            @Override
            public void onError(int code, String message) {
                if (!mView.isDetach()){
                    mView.hideLoadingProgress();
                    mView.showError(message);
                    refreshComplete(isRefresh);
                    if (isRefresh) {
                        page = previousPage;
                    } else {
                        // A failed load-more steps back one page, so the next load-more asks for
                        // the same page again.
                        resetPage();
                    }
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<CarOrderListBean>> call, Response<BaseResponse<CarOrderListBean>> response) {
                if (!mView.isDetach()){
                    mView.hideLoadingProgress();
                    mView.getCarOrderList(response.body().getResult(),isRefresh);
                    mView.success(1);
                    refreshComplete(isRefresh);
                }
            }
        });
    }

    private void savePage(boolean refresh){
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
    }

    /**
     * Must get the same flag as the request, so that the refresh animation or the load-more
     * animation is the one that gets finished.
     */
    private void refreshComplete(boolean isRefresh){
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    private void resetPage(){
        page--;
    }

}
