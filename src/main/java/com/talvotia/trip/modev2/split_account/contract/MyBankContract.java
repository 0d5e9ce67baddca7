/*
 * Contract for the bank card list. The presenter loads cards with a refresh flag and the layout to
 * stop, and can unbind one card by id. The view receives the cards as a list.
 */
package com.talvotia.trip.modev2.split_account.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.BankListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface MyBankContract {
    interface MyBankView extends NetAccessView {
        void getBankList(List<BankListBean> response, boolean isRefresh);
    }

    interface MyBankPresenter extends Presenter {
        void showBankList(boolean isRefresh, SmartRefreshLayout mRefreshLayout);

        void showBankUnbind(String id);
    }
}
