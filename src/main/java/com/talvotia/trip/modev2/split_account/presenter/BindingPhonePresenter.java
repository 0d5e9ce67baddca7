/*
 * Drives phone binding. showCode requests a verification code for a phone with
 * verificationCodeType fixed at "9", and showBindPhone submits the phone with the code the user
 * entered. Both post JSON built from a string map. Both show progress before the request and hide
 * it in either callback while the view is attached. The bind error path handles one error code
 * differently, as its comment says.
 */
package com.talvotia.trip.modev2.split_account.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.modev2.split_account.contract.BindingPhoneContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class BindingPhonePresenter extends BasePresenter implements BindingPhoneContract.BindingPhonePresenter {
    private BindingPhoneContract.BindingPhoneView mView;

    public BindingPhonePresenter(BindingPhoneContract.BindingPhoneView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void showCode(String phone) {
        mView.showLoadingProgress();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The type goes as the string "9", not a number, because every value in this map is a
        // String.
        map.put("verificationCodeType", "9");
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Unlike AddBankPresenter.showCode, this goes through getAllinpayCode and uses the key
        // phone instead of mobile.
        ApiClientNew.getApiAdapter().getAllinpayCode(body).enqueue(new ApiNetLisner<BaseResponse>() {
            @Override
            public void onError(int errorCode, String errMsg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(errMsg);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // The success text appears as soon as the call succeeds; the response body is
                    // not inspected.
                    mView.showSuccess("短信发送成功");
                }
            }
        });
    }

    @Override
    public void showBindPhone(String phone,String verificationCode) {
        mView.showLoadingProgress();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // Both values are sent as given; this method checks neither length nor format.
        map.put("verificationCode", verificationCode);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiClientNew.getApiAdapter().getBindPhone(body).enqueue(new ApiNetLisner<BaseResponse>() {
            @Override
            public void onError(int errorCode, String errMsg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // Error code 5000 is reported to the view as success(2), which is separate
                    // from success(1) on a normal reply. Any other error hides the progress
                    // and shows the error message.
                    if(errorCode == 5000){
                        mView.success(2);
                    } else {
                        mView.showError(errMsg);
                    }
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.success(1);
                }
            }
        });
    }

}
