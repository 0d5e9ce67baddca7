/*
 * Fetches a refund QR code for a rental order: the order id is wrapped in a JSON body and sent
 * asynchronously, and the unwrapped result or the error message goes back to the FinishCarView.
 */
package com.talvotia.trip.modev2.vehicle.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.RefundQrCodeBean;
import com.talvotia.trip.modev2.vehicle.contract.FinishCarContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class FinishCarPresenter extends BasePresenter implements FinishCarContract.FinishCarPresenter{
    /**
     * Typed view reference, kept alongside the one given to super, so contract-specific callbacks
     * such as getRefundQrCode can be called.
     */
    private FinishCarContract.FinishCarView mView;

    public FinishCarPresenter(FinishCarContract.FinishCarView view) {
        super(view);
        this.mView=view;
    }

    @Override
    public void showRefundQrCode(String carRentOrderId) {
        mView.showLoadingProgress();
        HashMap<String,String> map = new HashMap<>();
        map.put("carRentOrderId",carRentOrderId);
        ApiClientNew.getApiAdapter().showRefundQrCode(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(map))).enqueue(new ApiNetLisner<BaseResponse<RefundQrCodeBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RefundQrCodeBean>> call, Response<BaseResponse<RefundQrCodeBean>> response) {
                // Loading is hidden and the result delivered only while isDetach() is false;
                // otherwise the reply is dropped and the indicator is left as it is.
                if (!mView.isDetach()){
                    mView.hideLoadingProgress();
                    mView.getRefundQrCode(response.body().getResult());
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
