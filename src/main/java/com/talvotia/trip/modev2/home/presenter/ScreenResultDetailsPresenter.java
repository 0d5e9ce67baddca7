/*
 * Loads a store's details and the current user's profile for the screen-result details view. Each
 * method sends one asynchronous request. Unless the view is detached, the callback hides the
 * loading indicator and passes the view either the error text or the data. The two calls share no
 * state and may be made in any order.
 */
package com.talvotia.trip.modev2.home.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.StoreInfoRentCarBean;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.home.contract.ScreenResultDetailsContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ScreenResultDetailsPresenter extends BasePresenter implements ScreenResultDetailsContract.ScreenResultDetailsPresenter {
    private ScreenResultDetailsContract.ScreenResultDetailsView mView;

    public ScreenResultDetailsPresenter(ScreenResultDetailsContract.ScreenResultDetailsView mView) {
        super(mView);
        this.mView = mView;
    }

    /**
     * 查看门店详情
     */
    @Override
    public void showStoreInfoRentCarList(String storeId) {
        mView.showLoadingProgress();
        HashMap<String, String> maps = new HashMap<>();
        // Appending an empty string turns the id into a string, so a null storeId becomes "null"
        // rather than throwing. An id of 7 is sent as {"storeId":"7"}.
        maps.put("storeId", storeId+"");

        Gson gson = new Gson();
        String strEntity = gson.toJson(maps);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        ApiClientNew.getApiAdapter().showStoreInfoRentCarList(requestBody).enqueue(new ApiNetLisner<BaseResponse<StoreInfoRentCarBean>>() {
            @Override
            public void onError(int i, String msg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(msg);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<StoreInfoRentCarBean>> call, Response<BaseResponse<StoreInfoRentCarBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.getStoreInfoRentCarList(response.body().getResult());
                }
            }
        });
    }

    /**
     * 获取当前用户信息
     */
    @Override
    public void showCurrentUserDetail() {
        // Unlike showStoreInfoRentCarList, this method shows no loading indicator first, yet both
        // of its callbacks still call hideLoadingProgress.
        ApiClientNew.getApiAdapter().currentUserDetail().enqueue(new ApiNetLisner<ItemUserDetail>() {
            @Override
            public void onError(int code, String message) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(message);
                }
            }

            @Override
            public void onSuccess(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // The whole body is passed on, because this endpoint returns ItemUserDetail
                    // directly rather than inside a BaseResponse envelope.
                    mView.getCurrentUserDetail(response.body());
                }
            }
        });
    }
}
