/*
 * Sends the two requests of the add-bank-card flow as JSON bodies and reports back to the view.
 * showCode asks the server for an SMS code for a mobile number. showBindBank posts the card
 * number, identity, reserved phone and that code. Each call shows a progress indicator first and
 * hides it in both the error and success callbacks, but only while the view is still attached.
 */
package com.talvotia.trip.modev2.split_account.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.modev2.split_account.contract.AddBankContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class AddBankPresenter extends BasePresenter implements AddBankContract.AddBankPresenter {
    /**
     * Held so the asynchronous callbacks can still reach the view after the calling method has
     * returned.
     */
    private AddBankContract.AddBankView mView;

    public AddBankPresenter(AddBankContract.AddBankView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void showCode(String mobile) {
        mView.showLoadingProgress();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The map becomes a flat JSON object with the single key mobile, sent with a UTF-8 JSON
        // content type.
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiClientNew.getApiAdapter().getVerifyCode(body).enqueue(new ApiNetLisner<BaseResponse>() {
            @Override
            public void onError(int errorCode, String errMsg) {
                // The reply can arrive after the screen is gone; isDetach then skips every view
                // call, so nothing is shown on a detached view.
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(errMsg);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showSuccess("短信发送成功");
                }
            }
        });
    }

    @Override
    public void showBindBank(String cardNo,String idNo,String idName,String reservePhone,String verifyCode) {
        mView.showLoadingProgress();
        // A HashMap keeps no insertion order, so the key order in the JSON is not fixed; only the
        // key names carry meaning.
        Map<String, String> map = new HashMap<>();
        map.put("cardNo", cardNo);
        map.put("idNo", idNo);
        map.put("idName", idName);
        map.put("reservePhone", reservePhone);
        map.put("verifyCode", verifyCode);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiClientNew.getApiAdapter().getBindBank(body).enqueue(new ApiNetLisner<BaseResponse>() {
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
                    // The response body is not read; success(1) alone tells the view that the bind
                    // call succeeded.
                    mView.success(1);
                }
            }
        });
    }

}
