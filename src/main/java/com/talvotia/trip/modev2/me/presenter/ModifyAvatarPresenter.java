/*
 * Loads the current user's details and updates the user's head image for an avatar view. Detail
 * loading uses a CustomCallback built with the application context and overrides only its success
 * hook, while the update goes through ApiNetLisner with explicit error handling. The update
 * serializes the new value into a one-field JSON object and sends it as the request body, and
 * success is reported as code 1 with no data.
 */
package com.talvotia.trip.modev2.me.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.me.contract.ModifyAvatarContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.talvotia.trip.network.CustomCallback;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @description: 个人头像信息
 */
public class ModifyAvatarPresenter extends BasePresenter implements ModifyAvatarContract.ModifyAvatarPresenter {

    private ModifyAvatarContract.ModifyAvatarView mView;

    public ModifyAvatarPresenter(ModifyAvatarContract.ModifyAvatarView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void showUserDetails() {
        // Only onSuccessful is overridden, so failure handling is left to CustomCallback rather
        // than done here.
        ApiClientNew.getApiAdapter().currentUserDetail().enqueue(new CustomCallback<ItemUserDetail>(MyApplication.getAppContext(), null) {
            @Override
            public void onSuccessful(Call<ItemUserDetail> call, Response<ItemUserDetail> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    ItemUserDetail userDetail = response.body();
                    mView.getUserDetails(userDetail);
                }
            }
        });

    }

    @Override
    public void showUpdateHead(String head) {
        // Builds the body as JSON, so head "a.png" becomes {"headimgUrl":"a.png"}, sent with a
        // UTF-8 JSON content type.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("headimgUrl", head);
        String json = new Gson().toJson(hashMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        ApiClientNew.getApiAdapter().showUpdateHead(requestBody).enqueue(new ApiNetLisner<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(msg);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // The response body is not read, and success(1) alone tells the view the
                    // update went through.
                    mView.success(1);

                }
            }
        });

    }

}
