/*
 * Contract for a paged history list. The presenter takes a refresh flag, the layout whose spinner
 * it must stop, a type and a time range. It passes each page to the view with the same flag.
 */
package com.talvotia.trip.modev2.split_account.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.HistoryAccountBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface BusinessDetailsListContract {
    interface BusinessDetailsListView extends NetAccessView {
        void getHistoryAccount(HistoryAccountBean response, boolean isRefresh);
    }

    interface BusinessDetailsListPresenter extends Presenter {
        void showHistoryAccount(boolean isRefresh,SmartRefreshLayout mRefreshLayout,String historyType,String startTimeStr,String endTimeStr);
    }
}
