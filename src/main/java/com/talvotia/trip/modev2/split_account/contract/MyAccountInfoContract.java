/*
 * Contract for the account info screen: showUserDetails fetches the user's details, and the view
 * receives them as an ItemUserDetail.
 */
package com.talvotia.trip.modev2.split_account.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.model.ItemUserDetail;

public interface MyAccountInfoContract {
    interface MyAccountInfoView extends NetAccessView {
        void getUserDetails(ItemUserDetail itemUserDetail);
    }

    interface MyAccountInfoPresenter extends Presenter {
        void showUserDetails();

    }
}
