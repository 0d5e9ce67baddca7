/*
 * Pairs a phone-binding view with a presenter that first requests a verification code for a phone,
 * then submits that phone together with the code.
 */
package com.talvotia.trip.modev2.split_account.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;

public interface BindingPhoneContract {
    interface BindingPhoneView extends NetAccessView {

    }

    interface BindingPhonePresenter extends Presenter {
        void showCode(String phone);

        void showBindPhone(String phone,String verificationCode);
    }
}
