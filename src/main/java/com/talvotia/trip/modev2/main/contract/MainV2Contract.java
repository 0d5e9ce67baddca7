/*
 * Pairs the main screen's view callbacks with the presenter requests that produce them. The int
 * code given to showUeList comes back unchanged in getUeList, and showAppVersion's result arrives
 * through getAppVersion.
 */
package com.talvotia.trip.modev2.main.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.AppVersionBean;
import com.talvotia.trip.entity.RentBatteryInfoEntity;

public interface MainV2Contract {
    interface MainV2View extends NetAccessView {
        void getUeList(RentBatteryInfoEntity data,int code);
        void getAppVersion(AppVersionBean data);
    }

    interface MainV2Presenter extends Presenter {
        void showUeList(int code);
        void showAppSet();
        void showAppVersion(String versionCode);
    }
}
