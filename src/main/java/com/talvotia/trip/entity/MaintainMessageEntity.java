/*
 * One page of repair messages nested as data, then records; readers go getData().getRecords(), and
 * each record gives a read flag, title, list text and creation time.
 */
package com.talvotia.trip.entity;

import java.util.List;

/** One page of repair messages (listMaintainMessageCenter). */
public class MaintainMessageEntity {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() { return records; }

        public static class RecordsBean {
            private boolean isRead;
            private String title;
            private String listContent;
            private String gmtCreate;

            /**
             * The accessor is named isIsRead because the field itself is isRead; an absent value
             * reads false.
             */
            public boolean isIsRead() { return isRead; }
            public String getTitle() { return title; }
            public String getListContent() { return listContent; }
            public String getGmtCreate() { return gmtCreate; }
        }
    }
}
