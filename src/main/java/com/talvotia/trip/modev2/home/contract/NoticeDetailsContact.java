/*
 * Links a message detail view that receives MessagesInfoBean to a presenter adding no methods to
 * Presenter.
 */
package com.talvotia.trip.modev2.home.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.MessagesInfoBean;

/**
 * 信息通知详情
 */
public interface NoticeDetailsContact {

    interface NoticeDetailsPresenter extends Presenter{

    }

    interface NoticeDetailsView extends NetAccessView{
        void getMessagesInfo(MessagesInfoBean messagesInfo);
    }
}
