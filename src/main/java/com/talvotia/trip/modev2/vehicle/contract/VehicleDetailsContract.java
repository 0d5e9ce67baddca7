/*
 * Declares a rental detail request for one vehicle and a current-user detail request, with a view
 * callback receiving each result.
 */
package com.talvotia.trip.modev2.vehicle.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.RentCarInfoBean;
import com.talvotia.trip.model.ItemUserDetail;

public interface VehicleDetailsContract {
    /**
     * Only 0 and 1 are documented as values for rentType.
     */
    interface VehicleDetailsPresenter extends Presenter {
        /**
         * 获取租车详情
         * @param cvSn 车编号
         * @param rentType 租车类型 0用车 1下单
         */
        void showRentCarInfo(String cvSn,int rentType);
        /**
         * 获取当前登录用户详情
         */
        void showCurrentUserDetail();
    }
    interface VehicleDetailsView extends NetAccessView {
        void getRentCarInfo(RentCarInfoBean result);
        void getCurrentUserDetail(ItemUserDetail result);
    }
}
