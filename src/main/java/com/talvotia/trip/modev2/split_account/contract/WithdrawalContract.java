/*
 * Contract for the withdrawal screen. Each show call on the presenter starts one request, and the
 * matching get callback on the view receives its result: bank cards, app settings, a contract
 * signing link or user details. In this contract, showAccountWithdraw sends an amount with a
 * chosen card id and has no matching view callback.
 */
package com.talvotia.trip.modev2.split_account.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.AppSetBean;
import com.talvotia.trip.entity.BankListBean;
import com.talvotia.trip.entity.ContractSignUrlBean;
import com.talvotia.trip.model.ItemUserDetail;

import java.util.List;

public interface WithdrawalContract {
    interface WithdrawalView extends NetAccessView {
        void getBankList(List<BankListBean> response, boolean isRefresh);
        void getAppSet(AppSetBean.QhcxAppSettingsBean response);
        void getSignContract(ContractSignUrlBean response);
        void getUserDetails(ItemUserDetail itemUserDetail);
    }

    interface WithdrawalPresenter extends Presenter {
        void showBankList(boolean isRefresh);
        void showAppSet();
        void showSignContract();
        void showAccountWithdraw(String transAmount,String bankCardId);
        void showUserDetails();
    }
}
