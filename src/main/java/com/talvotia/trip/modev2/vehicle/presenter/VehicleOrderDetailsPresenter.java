/*
 * Fetches one car-rental order by id. It shows the loading indicator, posts {"carRentOrderId": id}
 * as JSON, and on the asynchronous reply hides the indicator and gives the view the unwrapped
 * result or the error message, unless the view is detached.
 */
package com.talvotia.trip.modev2.vehicle.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.CarOrderInfoBean;
import com.talvotia.trip.modev2.vehicle.contract.VehicleOrderDetailsContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class VehicleOrderDetailsPresenter extends BasePresenter implements VehicleOrderDetailsContract.VehicleOrderDetailsPresenter {

    private VehicleOrderDetailsContract.VehicleOrderDetailsView mView;

    public VehicleOrderDetailsPresenter(VehicleOrderDetailsContract.VehicleOrderDetailsView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void showCarOrderInfo(String carRentOrderId) {
        // The indicator is shown before the request is built, and both callback paths hide it
        // again.
        mView.showLoadingProgress();
        Map<String, String> map = new HashMap<>();
        map.put("carRentOrderId", carRentOrderId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        Call<BaseResponse<CarOrderInfoBean>> call = ApiClientNew.getApiAdapter().showCarOrderInfo(requestBody);
        call.enqueue(new ApiNetLisner<BaseResponse<CarOrderInfoBean>>() {
            @Override
            public void onError(int error, String errmsg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(errmsg);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<CarOrderInfoBean>> call, Response<BaseResponse<CarOrderInfoBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // Only the result inside the BaseResponse wrapper is passed on.
                    mView.getCarOrderInfo(response.body().getResult());
                }
            }
        });
    }
}
