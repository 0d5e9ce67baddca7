/*
 * Declares a single request that looks up a rental order by its order number and the view callback
 * that receives the resulting CarOrderInfoBean.
 */
package com.talvotia.trip.modev2.vehicle.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.CarOrderInfoBean;

public interface VehicleOrderDetailsContract {
    interface VehicleOrderDetailsPresenter extends Presenter {
        /**
         * 获取租车订单信息
         * @param orderNo 订单号码
         */
        void showCarOrderInfo(String orderNo);
    }
    interface VehicleOrderDetailsView extends NetAccessView {
        void getCarOrderInfo(CarOrderInfoBean result);
    }
}
