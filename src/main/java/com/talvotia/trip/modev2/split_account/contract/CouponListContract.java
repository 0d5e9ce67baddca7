/*
 * Contract for a paged coupon list filtered by an integer status. The presenter gets the refresh
 * layout so it can stop its spinner, and the view receives each page with the refresh flag passed
 * through unchanged.
 */
package com.talvotia.trip.modev2.split_account.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.CouponListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface CouponListContract {
    interface CouponListView extends NetAccessView {
        void getCouponList(CouponListBean response, boolean isRefresh);
    }

    interface CouponListPresenter extends Presenter {
        void showCouponList(boolean isRefresh,SmartRefreshLayout mRefreshLayout,int status);
    }
}
