/*
 * Pairs a vehicle order list view with a presenter that loads order pages into a pull-to-refresh
 * layout, and the view receives each CarOrderListBean with a refresh flag alongside it.
 */
package com.talvotia.trip.modev2.me.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.CarOrderListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @description: 车辆订单列表
 */
public interface VehicleOrderListContract {

    interface VehicleOrderListView extends NetAccessView {

        void getCarOrderList(CarOrderListBean carOrderListBean,boolean refresh);

    }

    interface VehicleOrderListPresenter extends Presenter {
        void showCarOrderList(boolean isRefresh, SmartRefreshLayout mRefreshLayout);

    }
}
