/*
 * Pairs a view that receives battery rental order pages with a presenter that loads them by id
 * into a pull-to-refresh layout.
 */
package com.talvotia.trip.modev2.me.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.model.ItemRentOrder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @description: 用户电池租赁订单
 */
public interface BatteryOrderListContract {

    interface BatteryOrderListView extends NetAccessView {

        /**
         * The refresh flag echoes the presenter's isRefresh argument, so the view can tell a
         * reload from a load-more page.
         */
        void getUserOrderList(ItemRentOrder rentOrders,boolean refresh);

    }

    interface BatteryOrderListPresenter extends Presenter {

         void showUserOrderList(boolean isRefresh, SmartRefreshLayout mRefreshLayout, int id);

    }
}
