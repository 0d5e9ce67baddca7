/*
 * Links a presenter that asks for recommended or searched cabinets near a location to a view
 * receiving each result as a CabinetsSearchBean list.
 */
package com.talvotia.trip.modev2.home.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.CabinetsSearchBean;

import java.util.List;

/**
 * 筛选结果
 */
public interface ScreenResultContact {

    interface ScreenResultPresenter extends Presenter{
        /**
         * 搜索推荐
         */
        void showCabinetsRecommend(double mLongitude, double mLatitude);
        /**
         * 搜索
         */
        void showCabinetsSearch(String query, double mLongitude, double mLatitude);
    }

    /**
     * The two results come back through separate callbacks, one for recommendations and one for a
     * search.
     */
    interface ScreenResultView extends NetAccessView{
        /**
         * 推荐
         */
        void getCabinetsRecommend(List<CabinetsSearchBean> recommendBeans);
        /**
         * 搜索
         */
        void getCabinetsSearch(List<CabinetsSearchBean> cabinetsSearchBeans);
    }
}
