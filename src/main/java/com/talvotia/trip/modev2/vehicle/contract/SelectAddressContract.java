/*
 * Declares an address picker's two requests and a view callback for each result: a map search that
 * takes an Activity, a coordinate, a city and a keyword and yields a PoiResult, and an app
 * settings fetch.
 */
package com.talvotia.trip.modev2.vehicle.contract;

import android.app.Activity;

import com.amap.api.services.poisearch.PoiResult;
import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.AppSetBean;

public interface SelectAddressContract {
    interface SelectAddressPresenter extends Presenter {

        /**
         * 获取地址数据
         */
        void showMapData(Activity activity, double latitude, double longitude, String city, String keyword);

        /**
         * 获取配置参数
         */
        void showAppSet();
    }

    interface SelectAddressView extends NetAccessView {
        void getMapData(PoiResult poiResult);
        void getAppSet(AppSetBean.QhcxAppSettingsBean result);
    }
}
