/*
 * Issues the network requests of the vehicle order confirmation flow: rent trial pricing, WeChat
 * pay-score reservations and their status, prepay order ids, rent payment, renewal top-up and
 * payment status queries. Each method builds its parameters, either a JSON body serialized from a
 * HashMap with Gson or plain string arguments, enqueues an asynchronous call on ApiClientNew's
 * adapter, and reports back through the ConfirmVehicleOrderView held in mView. Most methods show a
 * loading indicator first and, in both callbacks, hide it and deliver a result or error only while
 * isDetach() is false.
 */
package com.talvotia.trip.modev2.vehicle.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.entity.CarOrderRentPreBean;
import com.talvotia.trip.entity.PayOrderIdBean;
import com.talvotia.trip.entity.ReletEntity;
import com.talvotia.trip.entity.RentBatteryInfoEntity;
import com.talvotia.trip.entity.RentOrderEntity;
import com.talvotia.trip.entity.WXScoreOrderBean;
import com.talvotia.trip.entity.WXScoreOrderResultBean;
import com.talvotia.trip.modev2.vehicle.contract.ConfirmVehicleOrderContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.talvotia.trip.network.CustomCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmVehicleOrderPresenter extends BasePresenter implements ConfirmVehicleOrderContract.ConfirmVehicleOrderPresenter {

    /**
     * Contract-typed reference to the view passed to the constructor; every callback below reports
     * through it.
     */
    private ConfirmVehicleOrderContract.ConfirmVehicleOrderView mView;

    /**
     * Hands the same view both to the base presenter and to mView.
     */
    public ConfirmVehicleOrderPresenter(ConfirmVehicleOrderContract.ConfirmVehicleOrderView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void showCarOrderRentPre(String ueSn) {
        // Paired with hideLoadingProgress in both callbacks; if isDetach() is true when the reply
        // arrives, neither the hide nor the delivery happens.
        mView.showLoadingProgress();
        HashMap<String, String> map = new HashMap<>();
        // Concatenating with "" turns the value into text, so a null ueSn is sent as the text
        // "null" rather than being omitted.
        map.put("ueSn", "" + ueSn);
        // The body is the map serialized as JSON, for example {"ueSn":"A1"}, sent with a UTF-8
        // JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        ApiClientNew.getApiAdapter().showCarOrderRentPre(body).enqueue(new ApiNetLisner<BaseResponse<CarOrderRentPreBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CarOrderRentPreBean>> call, Response<BaseResponse<CarOrderRentPreBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // Passes on only the result inside the BaseResponse wrapper, not the wrapper
                    // itself.
                    mView.getCarOrderRentPre(response.body().getResult());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(errorMsg);
                }
            }
        });
    }

    @Override
    public void showWXScoreOrder(int productId) {
        mView.showLoadingProgress();
        HashMap<String, String> map = new HashMap<>();
        // productId is sent as text and versionNew is always the string "true", so product 5 gives
        // {"productId":"5","versionNew":"true"}, with key order left to the HashMap.
        map.put("productId", "" + productId);
        map.put("versionNew", "true");
        ApiClientNew.getApiAdapter().showWXScoreOrder(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map))).enqueue(new ApiNetLisner<BaseResponse<WXScoreOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<WXScoreOrderBean>> call, Response<BaseResponse<WXScoreOrderBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // Same unwrap-and-deliver flow as showCarOrderRentPre, carrying the
                    // WXScoreOrderBean result.
                    mView.getWXScoreOrder(response.body().getResult());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(errorMsg);
                }
            }
        });
    }

    @Override
    public void showWXScoreOrderResult(String orderNo) {
        mView.showLoadingProgress();
        // orderNo is passed as a plain call argument instead of inside a JSON body.
        ApiClientNew.getApiAdapter().showWXScoreOrderResult(orderNo).enqueue(new ApiNetLisner<BaseResponse<WXScoreOrderResultBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<WXScoreOrderResultBean>> call, Response<BaseResponse<WXScoreOrderResultBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    String status = response.body().getResult().getStatus();
                    Log.d("WXJSON是", status);
                    // Case-insensitive match: "USER_CONFIRM" or "user_confirm" reports success(1),
                    // and any other status reports success(-1), so the view gets a two-way outcome
                    // rather than the raw status.
                    if (status.equalsIgnoreCase("USER_CONFIRM")) {
                        mView.success(1);
                    } else {
                        mView.success(-1);
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(errorMsg);
                }
            }
        });
    }


    @Override
    public void showVehiclePrePayOrderId() {
        mView.showLoadingProgress();
        HashMap<String, String> map = new HashMap<>();
        // The body is an empty JSON object, {}, because the map has no entries.
        ApiClientNew.getApiAdapter().showVehiclePrePayOrderId(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map))).enqueue(new ApiNetLisner<BaseResponse<PayOrderIdBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PayOrderIdBean>> call, Response<BaseResponse<PayOrderIdBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.getVehiclePrePayOrderId(response.body().getResult());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(errorMsg);
                }
            }
        });
    }

    @Override
    public void showVehicleRentPayOrder(String ueSn, int rentTime, int rentType, double money, String payOrder,String couponId,String payCode,String wxAppId,String ueSn1) {
        mView.showLoadingProgress();
        // Numbers become strings by concatenation: rentTime 3 gives "3", rentType 2 gives "2", and
        // money 100 gives "100.0" because it is a double.
        ApiClientNew.getApiAdapter().showVehicleRentPayOrder(ueSn, "" + rentTime, "" + rentType, "" + money, payOrder,couponId,payCode,wxAppId,ueSn1).enqueue(new ApiNetLisner<RentOrderEntity>() {
            @Override
            public void onSuccess(Call<RentOrderEntity> call, Response<RentOrderEntity> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // Unlike the BaseResponse calls above, the whole RentOrderEntity body goes to
                    // the view.
                    mView.getVehicleRentPayOrder(response.body());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(errorMsg);
                }
            }
        });
    }

    @Override
    public void showPayResult(long id) {
        mView.showLoadingProgress();
        // Uses a plain Retrofit Callback on a raw ResponseBody instead of ApiNetLisner, with the
        // path built from the id, so id 42 queries "api-pay/v3.1/gateway/orders/new/42".
        ApiClientNew.getApiAdapter().queryPayResutl("api-pay/v3.1/gateway/orders/new/"+id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // Only HTTP 200 is parsed; any other code, including other 2xx codes, sends
                    // the HTTP reason phrase to showError.
                    if (response.code() == 200) {
                        try {
                            // The body is read as text once and parsed as JSON; a missing "status"
                            // field or malformed JSON throws and lands in the catch, which shows
                            // the exception message.
                            String result = response.body().string();
                            String status = new JSONObject(result).getString("status");
                            mView.getPayResult(status);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showError(e.getMessage());
                        }
                    } else {
                        mView.showError(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers calls that produced no HTTP response, such as network errors,
                // and shows the throwable's message.
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(t.getMessage());
                }
            }
        });
    }

    @Override
    public void showWxScoreOrderCancel(String orderNo) {
        // Sends {"orderNo": orderNo} without a loading indicator; both callbacks are empty, so the
        // view hears nothing of success or failure.
        HashMap<String, String> objectHashMap = new HashMap<>();
        objectHashMap.put("orderNo", orderNo);
        ApiClientNew.getApiAdapter().showWxScoreOrderCancel(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(objectHashMap))).enqueue(new ApiNetLisner<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {

            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    @Override
    public void showRenewalTopup(int month, int advance_money, String ueSn, String payOrderId, String payType, String couponId1, String couponId2) {
        mView.showLoadingProgress();
        // month and advance_money are sent as text, so month 6 and advance_money 300 become "6"
        // and "300"; the remaining strings pass through unchanged.
        ApiClientNew.getApiAdapter().showRenewalTopup("" + month, "" + advance_money, ueSn, payOrderId, payType, couponId1, couponId2).enqueue(new ApiNetLisner<ReletEntity>() {
            @Override
            public void onSuccess(Call<ReletEntity> call, Response<ReletEntity> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // Like showVehicleRentPayOrder, delivers the whole ReletEntity body rather
                    // than an unwrapped result.
                    mView.getRenewalTopup(response.body());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(errorMsg);
                }
            }
        });
    }

    @Override
    public void showUeList() {
        // CustomCallback is built with the application context and null, and no loading indicator
        // is shown for this call.
        ApiClientNew.getApiAdapter().getUeList().enqueue(new CustomCallback<RentBatteryInfoEntity>(MyApplication.getAppContext(),null) {
            @Override
            public void onSuccessful(Call<RentBatteryInfoEntity> call, Response<RentBatteryInfoEntity> response) {
                List<RentBatteryInfoEntity.Data5Bean> data5 = response.body().getData5();
                // Only the first Data5Bean is delivered; an empty list produces no view callback
                // at all.
                if (data5.size()>0){
                    RentBatteryInfoEntity.Data5Bean data5Bean = data5.get(0);
                    mView.getUeList(data5Bean);
                }
            }
        });
    }

}
