/*
 * Holds one page of invited users, reached through getPage().getRecords(); each RecordsBean
 * carries display data only, and every field has a getter but no setter.
 */
package com.talvotia.trip.entity;

import java.util.List;

/** Invited users page (showInviteInfo); certifyFlag 0 means not verified. */
public class InviteInfoBean {
    private PageBean page;

    public PageBean getPage() { return page; }

    public static class PageBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() { return records; }

        public static class RecordsBean {
            private String headimgUrl;
            private String name;
            private String createTime;
            /**
             * Primitive int, so an entry without the value reads 0 and shows as not verified.
             */
            private int certifyFlag;

            public String getHeadimgUrl() { return headimgUrl; }
            public String getName() { return name; }
            public String getCreateTime() { return createTime; }
            public int getCertifyFlag() { return certifyFlag; }
        }
    }
}
