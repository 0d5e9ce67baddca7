/*
 * Pairs a detail screen with its presenter: showHistoryAccountDetail fetches one history record by
 * id, and the view receives the result bean through getHistoryAccountDetail.
 */
package com.talvotia.trip.modev2.split_account.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.HistoryAccountDetailBean;

public interface BusinessDetailsContract {
    interface BusinessDetailsView extends NetAccessView {
        void getHistoryAccountDetail(HistoryAccountDetailBean response);
    }

    interface BusinessDetailsPresenter extends Presenter {
        void showHistoryAccountDetail(String historyId);
    }
}
