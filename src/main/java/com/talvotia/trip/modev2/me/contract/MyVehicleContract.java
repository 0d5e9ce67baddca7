/*
 * Pairs a vehicle view, which receives the user's car info, with a presenter that loads that info
 * and sends a central-control command string for a vehicle identified by vinNo.
 */
package com.talvotia.trip.modev2.me.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.MyCarInfoBean;

/**
 * @description: 我的车辆
 */
public interface MyVehicleContract {
    interface MyVehicleView extends NetAccessView {

        void getMyCarInfo(MyCarInfoBean myCarInfoBean);

    }

    interface MyVehiclePresenter extends Presenter {
        void showMyCarInfo();

        void showCentralControlCmd(String vinNo, String cmd);

    }
}
