/*
 * One page of the user's coupons, read-only apart from the visible flag.
 */
package com.talvotia.trip.entity;

import java.util.List;

/** One page of the user's coupons (showCouponList); status 1 usable, 2 used, else expired. */
public class CouponListBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() { return records; }

    public static class RecordsBean {
        private String name;
        private String desc;
        private String useTime;
        private double amount;
        private double amountLimit;
        private int status;
        /**
         * Only field with a setter; it defaults to false when the response omits it.
         */
        private boolean visible;

        public String getName() { return name; }
        public String getDesc() { return desc; }
        public String getUseTime() { return useTime; }
        public double getAmount() { return amount; }
        public double getAmountLimit() { return amountLimit; }
        public int getStatus() { return status; }
        public boolean isVisible() { return visible; }
        public void setVisible(boolean visible) { this.visible = visible; }
    }
}
