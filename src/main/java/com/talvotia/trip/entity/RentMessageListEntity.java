/*
 * One page of rental messages as a flat list of ListBean entries, each with a read flag, content
 * and creation time.
 */
package com.talvotia.trip.entity;

import java.util.List;

/** One page of rental messages (listRentMessageCenter). */
public class RentMessageListEntity {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        /**
         * An int here, unlike the boolean isRead in MaintainMessageEntity.
         */
        private int isRead;
        private String content;
        private String createTime;

        public int getIsRead() { return isRead; }
        public String getContent() { return content; }
        public String getCreateTime() { return createTime; }
    }
}
