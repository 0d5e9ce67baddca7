/*
 * Drives a real-name verification screen: it fetches the current user's details and submits a name
 * and identity number for certification. Both calls go through the shared API adapter and report
 * back only while the view is attached. The certification request shows a progress indicator first
 * and hides it on either outcome. The view learns of a passed certification through success(1),
 * and on failure it shows the server's message.
 */
package com.talvotia.trip.modev2.split_account.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.split_account.contract.RealNameContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.talvotia.trip.network.CustomCallback;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class RealNamePresenter extends BasePresenter implements RealNameContract.RealNamePresenter {

    private RealNameContract.RealNameView mView;

    public RealNamePresenter(RealNameContract.RealNameView view) {
        super(view);

        mView = view;
    }

    @Override
    public void showUserDetails() {
        // Only the success hook of CustomCallback is overridden, so failures are left to that
        // class. Unlike showIdCertify, this method does not call showLoadingProgress itself.
        ApiClientNew.getApiAdapter().currentUserDetail().enqueue(new CustomCallback<ItemUserDetail>(MyApplication.getAppContext(), null) {
            @Override
            public void onSuccessful(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    ItemUserDetail itemUserDetail = response.body();
                    mView.getUserDetails(itemUserDetail);
                }
            }

        });
    }

    @Override
    public void showIdCertify(String name, String identityNo) {
        mView.showLoadingProgress();

        HashMap<String, String> map = new HashMap<>();
        // Gson turns these two entries into a flat JSON object, {"name": ..., "identityNo": ...},
        // with the values exactly as passed in. HashMap does not fix the key order, and JSON
        // objects do not depend on it.
        map.put("name", name);
        map.put("identityNo", identityNo);

        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiClientNew.getApiAdapter().showIdCertify(requestBody).enqueue(new ApiNetLisner<BaseResponse>() {

            @Override
            public void onError(int code, String message) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // The message from the error callback is shown as is, after the indicator is
                    // hidden, so a failed certification leaves the screen usable.
                    mView.showError(message);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // The reply body is not read; reaching onSuccess is itself the signal passed
                    // to the view as code 1.
                    mView.success(1);
                }
            }
        });
    }
}
