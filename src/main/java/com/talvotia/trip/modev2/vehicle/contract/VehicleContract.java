/*
 * Declares the rental vehicle list request, which takes a refresh-or-load flag, the refresh
 * control, a city and coordinates, plus a current-user detail request, and the view callbacks that
 * receive each result.
 */
package com.talvotia.trip.modev2.vehicle.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.RentCarListBean;
import com.talvotia.trip.model.ItemUserDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface VehicleContract {
    /**
     * showRentCarList takes longitude before latitude, so callers must pass the coordinates in
     * that order.
     */
    interface VehiclePresenter extends Presenter {
        /**
         * 获取租车列表
         * @param isRefresh true刷新 false加载
         * @param smartRefreshLayout 刷新控件
         * @param city 城市
         * @param longitude 经度
         * @param latitude 纬度
         */
        void showRentCarList(boolean isRefresh,SmartRefreshLayout smartRefreshLayout,String city,double longitude,double latitude);

        /**
         * 获取当前登录用户详情
         */
        void showCurrentUserDetail();
    }
    interface VehicleView extends NetAccessView {
        void getRentCarList(RentCarListBean data, boolean shouldAddData);
        void getCurrentUserDetail(ItemUserDetail result);
    }
}
