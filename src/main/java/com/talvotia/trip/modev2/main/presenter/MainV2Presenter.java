/*
 * Issues the main screen's three network requests through ApiClientNew and passes the results to
 * the view given to the constructor. Each success or error callback first checks isDetach, so
 * nothing reaches a view that has gone away. Battery rental info and version info are handed to
 * the view. The app settings are only stored in SPUtils under the key "AppSet", for other code to
 * read.
 */
package com.talvotia.trip.modev2.main.presenter;

import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.entity.AppSetBean;
import com.talvotia.trip.entity.AppVersionBean;
import com.talvotia.trip.entity.RentBatteryInfoEntity;
import com.talvotia.trip.modev2.main.contract.MainV2Contract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.SPUtils;
import com.talvotia.trip.util.StringUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class MainV2Presenter extends BasePresenter implements MainV2Contract.MainV2Presenter {
    /**
     * Typed as the contract view so the callbacks can reach getUeList and getAppVersion.
     */
    private MainV2Contract.MainV2View mView;
    public MainV2Presenter(MainV2Contract.MainV2View view) {
        super(view);
        mView = view;
    }

    @Override
    public void showUeList(int code) {
        // The caller's code is captured by the callback and echoed back, so the view can tell
        // which request a result answers; only success is handled here.
        ApiClientNew.getApiAdapter().getUeList().enqueue(new CustomCallback<RentBatteryInfoEntity>(MyApplication.getAppContext(), null) {
            @Override
            public void onSuccessful(Call<RentBatteryInfoEntity> call, Response<RentBatteryInfoEntity> response) {
                if (!mView.isDetach()) {
                    RentBatteryInfoEntity bean = response.body();
                    mView.getUeList(bean,code);
                }
            }


        });
    }

    @Override
    public void showAppSet() {
        HashMap<Object, Object> map = new HashMap<>();
        // The empty map serialises to "{}", so the request sends an empty JSON object as its body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        ApiClientNew.getApiAdapter().showAppSet(body).enqueue(new ApiNetLisner<BaseResponse<AppSetBean>>() {
            @Override
            public void onError(int code, String message) {
                if (!mView.isDetach()) {
                    mView.showError(message);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<AppSetBean>> call, Response<BaseResponse<AppSetBean>> response) {
                if (!mView.isDetach()) {
                    AppSetBean result = response.body().getResult();
                    // The settings arrive as a JSON string inside the result; parsing it into
                    // QhcxAppSettingsBean and serialising it again keeps only the fields that bean
                    // declares. When the string is empty, the stored value is left as it was.
                    if(!StringUtils.isEmptys(result.getQhcxAppSettings())){
                        AppSetBean.QhcxAppSettingsBean settingsBean = new Gson().fromJson(result.getQhcxAppSettings(), AppSetBean.QhcxAppSettingsBean.class);
                        SPUtils.getInstance().put("AppSet",new Gson().toJson(settingsBean));
                    }
                }
            }
        });

    }

    /**
     * 获取版本更新信息
     */
    @Override
    public void showAppVersion(String versionCode) {
        // versionCode is passed straight to the API; the view then receives the result object from
        // the response body.
        ApiClientNew.getApiAdapter().showAppVersion(versionCode).enqueue(new ApiNetLisner<BaseResponse<AppVersionBean>>() {
            @Override
            public void onError(int code, String message) {
                if (!mView.isDetach()) {
                    mView.showError(message);
                }
            }
            @Override
            public void onSuccess(Call<BaseResponse<AppVersionBean>> call, Response<BaseResponse<AppVersionBean>> response) {
                if (!mView.isDetach()) {
                    BaseResponse<AppVersionBean> body = response.body();
                    mView.getAppVersion(body.getResult());
                }
            }
        });
    }
}
