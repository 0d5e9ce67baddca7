/*
 * Contract for picking a coupon for an order. The presenter sends the order amount and order id
 * with a refresh flag and the layout to stop, and the view receives the available choices.
 */
package com.talvotia.trip.modev2.split_account.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.ChooseCouponBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface SelectCouponContact {
    interface SelectCouponView extends NetAccessView {
        void getChooseCoupon(ChooseCouponBean response, boolean isRefresh);
    }

    interface SelectCouponPresenter extends Presenter {
        void showChooseCoupon(boolean isRefresh,SmartRefreshLayout mRefreshLayout,String orderAmount,String orderId);
    }
}
