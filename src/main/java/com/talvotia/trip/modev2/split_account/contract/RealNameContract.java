/*
 * Contract for real-name verification: the presenter can load the user's current details and can
 * submit a name with an ID number for certification.
 */
package com.talvotia.trip.modev2.split_account.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.model.ItemUserDetail;

public interface RealNameContract {
    interface RealNameView extends NetAccessView {
        void getUserDetails(ItemUserDetail itemUserDetail);
    }

    interface RealNamePresenter extends Presenter {
        void showUserDetails();

        void showIdCertify(String idName,String idNo);
    }
}
