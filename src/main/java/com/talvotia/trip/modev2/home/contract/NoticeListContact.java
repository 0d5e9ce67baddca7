/*
 * Pairs a paged message list presenter with its view. showMessagesList takes a page number and the
 * refresh layout to update. showUeList and showClearMessageRead take a type.
 */
package com.talvotia.trip.modev2.home.contract;

import android.app.Activity;

import com.talvotia.trip.base.presenter.Presenter;
import com.talvotia.trip.base.view.NetAccessView;
import com.talvotia.trip.entity.NoticeListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 信息通知列表
 */
public interface NoticeListContact {

    interface NoticeListPresenter extends Presenter{
        /**
         * 信息列表
         * @param p  当前页
         */
        void showMessagesList(boolean showDialog, SmartRefreshLayout refreshLayout, int p);
        /**
         * 用户操作协议
         */
        void showUeList(Activity a, int type);
        /**
         * 清除信息未读标识
         */
        void showClearMessageRead(int type);
    }

    interface NoticeListView extends NetAccessView{
        /**
         * The boolean says whether the page replaces the list on refresh or is added to it.
         */
        void getMessagesList(NoticeListBean noticeListBean, boolean refresh);
        /**
         * Gets the agreement address for the requested type together with that type.
         */
        void showUeList(String url, int type);
    }
}
