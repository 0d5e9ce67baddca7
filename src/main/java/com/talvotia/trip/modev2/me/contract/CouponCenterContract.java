/*
 * Pairs a coupon-center view with a presenter that fetches province stores, fetches one store's
 * coupons and claims a coupon by id, with results returned through the view's get methods.
 */
package com.talvotia.trip.modev2.me.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.ProvinceStoresBean;
import com.talvotia.trip.event.StoreCouponsBean;

import java.util.List;

public interface CouponCenterContract {
    interface CouponCenterView extends NetAccessView {
        void getProvinceStores(List<ProvinceStoresBean> provinceStoresBeans);

        void getStoreCoupons(List<StoreCouponsBean> storeCouponsBeans);


    }

    interface CouponCenterPresenter extends Presenter {
        void showProvinceStores();

        void showStoreCoupons(String storeNo);

        /**
         * Claiming reports back only through success(2), not through a get method.
         */
        void showCouponsReceive(String couponId);

    }

}
