/*
 * Contract for the account screen: showUserAccount starts a fetch, and the view receives the whole
 * BaseResponse wrapper rather than an unwrapped bean.
 */
package com.talvotia.trip.modev2.split_account.contract;

import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.UserAccountBean;

public interface MyAccountContract {
    interface MyAccountView extends NetAccessView {
        void getUserAccount(BaseResponse<UserAccountBean> response);
    }

    interface MyAccountPresenter extends Presenter {
        void showUserAccount();

    }
}
