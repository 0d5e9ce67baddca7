/*
 * Three-level structure: top-level totals, then detailListVos, then its records list. Every value,
 * including amounts and flags, is a String as received, so sums or comparisons need parsing. There
 * are no setters, so all values come from deserialization, and any level may be null when its
 * field is missing.
 */
package com.talvotia.trip.entity;

import java.util.List;

/** Account history (getHistoryAccount): totals and one page of entries. */
public class HistoryAccountBean {
    private String totalInAmount;
    private String totalOutAmount;
    /**
     * Wraps the entry list one level down; null if the response omits it.
     */
    private DetailListVosBean detailListVos;

    public String getTotalInAmount() { return totalInAmount; }
    public String getTotalOutAmount() { return totalOutAmount; }
    public DetailListVosBean getDetailListVos() { return detailListVos; }

    public static class DetailListVosBean {
        /**
         * Entries of the current page; null when absent.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() { return records; }

        /**
         * Static nested two levels deep, so records need no enclosing instance.
         */
        public static class RecordsBean {
            private String id;
            private String trxType;
            /**
             * amount and balance are strings, so sums or sign checks must parse them first.
             */
            private String amount;
            private String balance;
            /**
             * withdrawCardNo and withdrawChannel are read as they arrive; this class does not
             * check which transaction types carry them.
             */
            private String withdrawCardNo;
            private String withdrawChannel;
            private String expectSettTime;
            private String createTime;
            /**
             * Completion flag kept as a String, so it is compared as text rather than as a
             * boolean.
             */
            private String isCompleteSett;
            private String remark;

            public String getId() { return id; }
            public String getTrxType() { return trxType; }
            public String getAmount() { return amount; }
            public String getBalance() { return balance; }
            public String getWithdrawCardNo() { return withdrawCardNo; }
            public String getWithdrawChannel() { return withdrawChannel; }
            public String getExpectSettTime() { return expectSettTime; }
            public String getCreateTime() { return createTime; }
            public String getIsCompleteSett() { return isCompleteSett; }
            public String getRemark() { return remark; }
        }
    }
}
