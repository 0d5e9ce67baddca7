/*
 * Sends the two vehicle requests for the view: one fetches the user's car info, and the other
 * sends a central-control command for a device serial and a type code. Each method shows the
 * loading indicator, serialises its parameters with Gson into a JSON request body, and enqueues
 * the call through ApiClientNew. In both callbacks the view is first checked to be still attached;
 * the indicator is then hidden and either the result is passed on or an error is shown. The only
 * shared state is the typed view reference set in the constructor.
 */
package com.talvotia.trip.modev2.me.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.CentralControlCmdBean;
import com.talvotia.trip.entity.MyCarInfoBean;
import com.talvotia.trip.modev2.me.contract.MyVehicleContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class MyVehiclePresenter extends BasePresenter implements MyVehicleContract.MyVehiclePresenter {

    /**
     * Typed view used by every callback; it is the same object handed to the base presenter in the
     * constructor.
     */
    private MyVehicleContract.MyVehicleView mView;

    public MyVehiclePresenter(MyVehicleContract.MyVehicleView view){
        super(view);
        this.mView = view;
    }

    @Override
    public void showMyCarInfo() {
        mView.showLoadingProgress();
        // The map stays empty, so Gson turns it into the body {} and the request carries no
        // parameters.
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        ApiClientNew.getApiAdapter().showMyCarInfo(requestBody).enqueue(new ApiNetLisner<BaseResponse<MyCarInfoBean>>() {
            @Override
            public void onError(int code, String message) {
                if (!mView.isDetach()){
                    mView.hideLoadingProgress();
                    mView.showError(message);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<MyCarInfoBean>> call, Response<BaseResponse<MyCarInfoBean>> response) {
                if (!mView.isDetach()){
                    mView.hideLoadingProgress();
                    // Whatever getResult returns is handed to the view unchanged; the presenter
                    // does no checking of its own here.
                    mView.getMyCarInfo(response.body().getResult());
                }
            }
        });
    }

    @Override
    public void showCentralControlCmd(String sn, String type) {
        mView.showLoadingProgress();
        Map<String, String> params = new HashMap<>();
        params.put("sn",sn);
        params.put("type",type);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        // For sn "A1" and type "01" the body is a JSON object with the keys sn and type, such as
        // {"sn":"A1","type":"01"}, with key order following the HashMap.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        ApiClientNew.getApiAdapter().showCentralControlCmd(requestBody).enqueue(new ApiNetLisner<BaseResponse<CentralControlCmdBean>>() {
            @Override
            public void onError(int code, String message) {
                if (!mView.isDetach()){
                    mView.hideLoadingProgress();
                    mView.showError(message);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<CentralControlCmdBean>> call, Response<BaseResponse<CentralControlCmdBean>> response) {
                if (!mView.isDetach()){
                    mView.hideLoadingProgress();
                    String s = "";
                    // The type code picks the label for the message: 01 gives the lock label, 0B
                    // unlock and 09 find car, while any other code leaves it empty so the message
                    // is only the success or failure suffix.
                    switch (type) {
                        case "01":
                            s = "锁车";
                            break;
                        case "0B":
                            s = "开锁";
                            break;
                        case "09":
                            s = "寻车";
                            break;
                    }
                    CentralControlCmdBean result = response.body().getResult();
                    // A successful HTTP reply is not enough: only a non-null result whose
                    // successFlag equals 1 counts as success. For example, type 0B with flag 0
                    // shows the unlock label followed by the failure suffix.
                    if (null != result && result.getSuccessFlag() == 1) {
                        mView.showSuccess(s+"成功");
                    } else {
                        mView.showError(s+"失败");
                    }
                }
            }
        });
    }

}
