/*
 * Loads two things for a vehicle details view: rental info for a spec code at a store, and the
 * current user's details. Each request is enqueued asynchronously. Its callback hides the loading
 * indicator and passes either the result or the error message to the view, and skips all of this
 * once the view is detached.
 */
package com.talvotia.trip.modev2.vehicle.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.RentCarInfoBean;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.vehicle.contract.VehicleDetailsContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class VehicleDetailsPresenter extends BasePresenter implements VehicleDetailsContract.VehicleDetailsPresenter {

    private VehicleDetailsContract.VehicleDetailsView mView;

    public VehicleDetailsPresenter(VehicleDetailsContract.VehicleDetailsView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void showRentCarInfo(String specCode, int storeId) {
        Map<String, String> map = new HashMap<>();
        // Both values are sent as JSON strings, e.g. specCode "A1" and storeId 12 give
        // {"specCode":"A1","storeId":"12"}. A null specCode becomes the text "null" through the +
        // "" concatenation.
        map.put("specCode", specCode + "");
        map.put("storeId", storeId + "");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        Call<BaseResponse<RentCarInfoBean>> call = ApiClientNew.getApiAdapter().showRentCarInfo(requestBody);
        call.enqueue(new ApiNetLisner<BaseResponse<RentCarInfoBean>>() {
            @Override
            public void onError(int error, String errmsg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(errmsg);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<RentCarInfoBean>> call, Response<BaseResponse<RentCarInfoBean>> response) {

                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // The BaseResponse wrapper is removed here, and only its result object reaches
                    // the view.
                    RentCarInfoBean result = response.body().getResult();
                    mView.getRentCarInfo(result);
                }

            }
        });
    }

    //  个人信息
    @Override
    public void showCurrentUserDetail() {
        // This request has no body. Its response is not wrapped in BaseResponse, so the whole body
        // is handed to the view.
        Call<ItemUserDetail> call = ApiClientNew.getApiAdapter().currentUserDetail();
        call.enqueue(new ApiNetLisner<ItemUserDetail>() {
            @Override
            public void onError(int error, String errmsg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(errmsg);
                }
            }

            @Override
            public void onSuccess(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.getCurrentUserDetail(response.body());
                }
            }
        });
    }
}
