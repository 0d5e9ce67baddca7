/*
 * Runs the search and settings requests behind an address-picking view. showMapData builds an AMap
 * POI query limited to one city. When the keyword is empty, it also limits the query to a circle
 * around the given point. showAppSet posts an empty JSON object to fetch app settings, then parses
 * a JSON string embedded in the result into a settings bean. Both results arrive on asynchronous
 * callbacks, which do nothing once the view reports it is detached.
 */
package com.talvotia.trip.modev2.vehicle.presenter;

import android.app.Activity;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.BasePresenter;
import com.talvotia.trip.entity.AppSetBean;
import com.talvotia.trip.modev2.vehicle.contract.SelectAddressContract;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.talvotia.trip.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class SelectAddressPresenter extends BasePresenter implements SelectAddressContract.SelectAddressPresenter {

    private SelectAddressContract.SelectAddressView mView;
    /**
     * Neither page nor pageSize is changed in this class, so every search asks for the same first
     * page of up to 20 items.
     */
    private int page = 0; // 第一页从 0 开始。
    private int pageSize = 20; // 默认每页显示20 条。

    public SelectAddressPresenter(SelectAddressContract.SelectAddressView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void showMapData(Activity activity, double lat, double lng, String keyword, String cityName) {
        // The category argument is empty, so only the keyword and the city shape the query.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", cityName);
        //每页数量
        query.setPageSize(pageSize);
        //页码
        query.setPageNum(page);
        //设置仅搜索当前城市
        query.setCityLimit(true);

        PoiSearch poiSearch = new PoiSearch(activity, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // The view gets the result and success(1) only for a successful search while it is attached.
                Log.d("SelectAddressPresenter", "rCode:" + rCode);
                // A failed search is dropped without a message, so the view sees neither an error
                // nor success(1).
                if (mView.isDetach() || rCode != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
                    return;
                }
                mView.getMapData(poiResult);
                mView.success(1);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });

        //根据中心点坐标来搜周边的POI
        if (StringUtils.isEmptys(keyword)) {
            // Only when the keyword is empty does the search become a nearby search: a circle of
            // radius 2000 (metres) centred on (lat, lng), still within cityName because of
            // setCityLimit(true).
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 2000, true);
            poiSearch.setBound(searchBound);
        }

        // The listener and the optional bound must be set before this call, because the search
        // starts here and its result comes back only through the listener.
        poiSearch.searchPOIAsyn();
    }

    // APP配置
    @Override
    public void showAppSet() {
        mView.showLoadingProgress();
        Map<String, String> map = new HashMap<>();
        // Gson turns the empty map into "{}", so the settings request carries no parameters.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        Call<BaseResponse<AppSetBean>> call = ApiClientNew.getApiAdapter().showAppSet(requestBody);
        call.enqueue(new ApiNetLisner<BaseResponse<AppSetBean>>() {
            @Override
            public void onError(int error, String errmsg) {
                // Errors hide the loading indicator and show the server message, but only while
                // the view is attached.
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(errmsg);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<AppSetBean>> call, Response<BaseResponse<AppSetBean>> response) {

                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    AppSetBean result = response.body().getResult();
                    // The settings come as a JSON string inside the result. When that string is
                    // empty, getAppSet is not called and the view only sees the loading indicator
                    // hidden.
                    if (!StringUtils.isEmptys(result.getQhcxAppSettings())) {
                        AppSetBean.QhcxAppSettingsBean qhcxAppSettings = new Gson().fromJson(result.getQhcxAppSettings(), AppSetBean.QhcxAppSettingsBean.class);
                        mView.getAppSet(qhcxAppSettings);
                    }
                }

            }
        });
    }
}
