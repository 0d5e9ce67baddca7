/*
 * Lets a view ask its presenter for the current user's detail record, which comes back through
 * getCurrentUserDetail.
 */
package com.talvotia.trip.modev2.me.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.model.ItemUserDetail;

public interface MeContract {
    interface MeView extends NetAccessView {
        void getCurrentUserDetail(ItemUserDetail itemUserDetail);
    }

    interface MePresenter extends Presenter {
        void showCurrentUserDetail();

    }
}
