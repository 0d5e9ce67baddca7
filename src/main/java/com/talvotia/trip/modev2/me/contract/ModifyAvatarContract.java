/*
 * Pairs an avatar view with a presenter that loads the current user's details and sends a new head
 * value, with the update reported only through success.
 */
package com.talvotia.trip.modev2.me.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.model.ItemUserDetail;

/**
 * @description: 个人头像信息
 */
public interface ModifyAvatarContract {

    interface ModifyAvatarView extends NetAccessView {
        void getUserDetails(ItemUserDetail itemUserDetail);
    }

    interface ModifyAvatarPresenter extends Presenter {
        void showUserDetails();

        void showUpdateHead(String head);
    }
}
