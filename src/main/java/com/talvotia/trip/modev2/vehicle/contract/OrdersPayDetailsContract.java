/*
 * Declares the request for one payment order's detail records and the view callback that receives
 * them as a list of OrdersPayDetailsBean.
 */
package com.talvotia.trip.modev2.vehicle.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.event.OrdersPayDetailsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface OrdersPayDetailsContract {
    interface OrdersPayDetailsPresenter extends Presenter {
        /**
         * 获取车辆支付状态
         * @param isRefresh true刷新 false加载
         * @param smartRefreshLayout 刷新控件
         * @param orderId 支付订单id
         */
        void showOrdersPayDetails(boolean isRefresh, SmartRefreshLayout smartRefreshLayout, String orderId);
    }
    interface OrdersPayDetailsView extends NetAccessView {
        /**
         * Receives the whole list in one call; OrdersPayDetailsPresenter follows this call with
         * success(1).
         */
        void getOrdersPayDetails(List<OrdersPayDetailsBean> result);
    }
}
