/*
 * Lets a view request the invite summary from its presenter, which hands the unwrapped result back
 * through getInviteNewInfo.
 */
package com.talvotia.trip.modev2.me.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.InviteNewInfoBean;

public interface MyInvitationContract {

    interface MyInvitationView extends NetAccessView {
        void getInviteNewInfo(InviteNewInfoBean inviteNewInfo);
    }

    interface MyInvitationPresenter extends Presenter {
        void showInviteNewInfo();
    }
}
