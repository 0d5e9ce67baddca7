/*
 * Pairs the presenter's requests for the unread message count and for clearing unread flags with a
 * view that receives the count as MessagesNumsBean.
 */
package com.talvotia.trip.modev2.home.contract;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.MessagesNumsBean;

/**
 * “我的”信息
 */
public interface MyMessageV2Contact {
    interface MyMessageV2Presenter extends Presenter{
        /**
         * 未读信息数量
         */
        void showMessagesNums();
        /**
         * 清除信息未读标识
         */
        void showClearMessageRead();
    }

    /**
     * Only the count has a view callback; clearing unread flags returns nothing to the view.
     */
    interface MyMessageV2View extends NetAccessView{
        /**
         * 显示未读信息数量
         */
        void getMessagesNums(MessagesNumsBean result);
    }
}
