/*
 * Links a detail screen's presenter, which loads the current user's details and the car list of
 * one store's cabinet, to a view receiving ItemUserDetail and StoreInfoRentCarBean.
 */
package com.talvotia.trip.modev2.home.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.StoreInfoRentCarBean;
import com.talvotia.trip.model.ItemUserDetail;

/**
 * 筛选结果详情
 */
public interface ScreenResultDetailsContract {

    interface ScreenResultDetailsPresenter extends Presenter{
        /**
         * 获取用户信息详情数据
         */
        void showCurrentUserDetail();
        /**
         * 获取当前门店的车信息数据
         * @param cabinetsId 获取车柜数据的柜子编号
         */
        void showStoreInfoRentCarList(String cabinetsId);
    }
    /**
     * Each callback answers the presenter method of the same name, so the two loads arrive
     * separately.
     */
    interface ScreenResultDetailsView extends NetAccessView{
        /**
         * 获取用户信息详情数据
         */
        void getCurrentUserDetail(ItemUserDetail itemUserDetail);
        /**
         * 获取当前门店的车信息数据
         */
        void getStoreInfoRentCarList(StoreInfoRentCarBean storeInfoRentCarBean);
    }
}
