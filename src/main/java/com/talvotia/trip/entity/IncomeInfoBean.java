/*
 * Wraps one page of invitation income as page, then records, then one RecordsBean per entry;
 * readers go getPage().getRecords(), and either level may be null if absent.
 */
package com.talvotia.trip.entity;

import java.util.List;

/** Invitation income page (showIncomeInfo); continueType 0 direct referral, else renewal. */
public class IncomeInfoBean {
    private PageBean page;

    public PageBean getPage() { return page; }

    public static class PageBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() { return records; }

        public static class RecordsBean {
            private String name;
            private String createTime;
            private int continueType;
            /**
             * amount is a double, so sums over records can carry binary rounding, e.g. 0.1 + 0.2
             * gives 0.30000000000000004.
             */
            private double amount;

            public String getName() { return name; }
            public String getCreateTime() { return createTime; }
            public int getContinueType() { return continueType; }
            public double getAmount() { return amount; }
        }
    }
}
