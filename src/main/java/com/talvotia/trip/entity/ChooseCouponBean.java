/*
 * One page of coupons offered for a package. The server fields are read-only. visible and
 * selectCheck are the only fields with setters, so they are the only ones changed after parsing.
 */
package com.talvotia.trip.entity;

import java.util.List;

/** One page of coupons usable for a package (showChooseCoupon); visible and selectCheck are list state. */
public class ChooseCouponBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() { return records; }

    /**
     * Static nested so records can be built without a ChooseCouponBean instance.
     */
    public static class RecordsBean {
        /**
         * Minimum spend, kept as a double like amount, so comparing it with an order total needs
         * no parsing.
         */
        private double amountLimit;
        private String desc;
        private String id;
        private String name;
        private double amount;
        private String tags;
        /**
         * visible and selectCheck both start false unless the response sets them; screens flip
         * them through their setters.
         */
        private boolean visible;
        private boolean selectCheck;

        public String getId() { return id; }
        public String getName() { return name; }
        public double getAmount() { return amount; }
        public String getTags() { return tags; }
        public boolean isVisible() { return visible; }
        public void setVisible(boolean visible) { this.visible = visible; }
        public boolean isSelectCheck() { return selectCheck; }
        public void setSelectCheck(boolean selectCheck) { this.selectCheck = selectCheck; }
        public double getAmountLimit() { return amountLimit; }
        public String getDesc() { return desc; }
    }
}
