/*
 * Fetches one account history record by id and passes the result object to the view. The request
 * body is a JSON object with a single historyId key. The progress indicator is shown first and
 * hidden in both callbacks while the view is attached, and errors go to showError.
 */
package com.talvotia.trip.modev2.split_account.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.HistoryAccountDetailBean;
import com.talvotia.trip.modev2.split_account.contract.BusinessDetailsContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class BusinessDetailsPresenter extends BasePresenter implements BusinessDetailsContract.BusinessDetailsPresenter {
    private BusinessDetailsContract.BusinessDetailsView mView;

    public BusinessDetailsPresenter(BusinessDetailsContract.BusinessDetailsView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void showHistoryAccountDetail(String historyId) {
        mView.showLoadingProgress();
        Map<String, String> map = new HashMap<>();
        map.put("historyId", historyId);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The BaseResponse<HistoryAccountDetailBean> type lets onSuccess receive the parsed detail
        // object directly.
        ApiClientNew.getApiAdapter().getHistoryAccountDetail(body).enqueue(new ApiNetLisner<BaseResponse<HistoryAccountDetailBean>>() {
            @Override
            public void onError(int errorCode, String errMsg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(errMsg);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<HistoryAccountDetailBean>> call, Response<BaseResponse<HistoryAccountDetailBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // Only the result inside the BaseResponse wrapper reaches the view, unlike
                    // MyAccountContract, whose view takes the whole wrapper.
                    mView.getHistoryAccountDetail(response.body().getResult());
                }
            }
        });
    }

}
