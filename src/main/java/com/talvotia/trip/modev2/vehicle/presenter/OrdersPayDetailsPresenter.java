/*
 * Loads the payment detail records of one order: the order id goes into a JSON body and the
 * request runs asynchronously. On success the view gets the result list followed by success(1),
 * while failures reach showError.
 */
package com.talvotia.trip.modev2.vehicle.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.event.OrdersPayDetailsBean;
import com.talvotia.trip.modev2.vehicle.contract.OrdersPayDetailsContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class OrdersPayDetailsPresenter extends BasePresenter implements OrdersPayDetailsContract.OrdersPayDetailsPresenter {
    /**
     * Keeps the view under its contract type so getOrdersPayDetails can be called on it.
     */
    private OrdersPayDetailsContract.OrdersPayDetailsView mView;

    public OrdersPayDetailsPresenter(OrdersPayDetailsContract.OrdersPayDetailsView view) {
        super(view);
        this.mView=view;
    }

    @Override
    public void showOrdersPayDetails(boolean isRefresh, SmartRefreshLayout smartRefreshLayout,String orderId) {
        // Shown before each request and hidden in both callbacks below, so each call pairs one
        // show with one hide whenever isDetach() is false.
        mView.showLoadingProgress();
        HashMap<String,String> map = new HashMap<>();
        map.put("orderId",orderId);

        ApiClientNew.getApiAdapter().showOrdersPayDetails(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(map))).enqueue(new ApiNetLisner<BaseResponse<List<OrdersPayDetailsBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<OrdersPayDetailsBean>>> call, Response<BaseResponse<List<OrdersPayDetailsBean>>> response) {
                if (!mView.isDetach()){
                    mView.hideLoadingProgress();
                    // The list is delivered before success(1), so the view already holds its data
                    // when the success signal arrives.
                    mView.getOrdersPayDetails(response.body().getResult());
                    mView.success(1);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (!mView.isDetach()){
                    mView.hideLoadingProgress();
                    mView.showError(errorMsg);
                }
            }
        });
    }
}
