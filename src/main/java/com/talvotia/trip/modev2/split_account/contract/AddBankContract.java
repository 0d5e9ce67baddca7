/*
 * Contract for binding a bank card: the presenter first requests an SMS code for a mobile number,
 * then submits the card, identity, reserved phone and that code.
 */
package com.talvotia.trip.modev2.split_account.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;

public interface AddBankContract {
    interface AddBankView extends NetAccessView {

    }

    interface AddBankPresenter extends Presenter {
        void showCode(String mobile);

        void showBindBank(String cardNo,String idNo,String idName,String reservePhone,String verifyCode);
    }
}
