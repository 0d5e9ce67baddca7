/*
 * One page of rental orders. getRecords returns null if the response has no records field.
 */
package com.talvotia.trip.entity;

import java.util.List;

/** One page of vehicle rental orders (showCarOrderList). */
public class CarOrderListBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() { return records; }

    /**
     * Static nested class so the deserializer can create records without an outer instance.
     */
    public static class RecordsBean {
        private String id;
        private String specPhoto;
        private String specName;
        private String createTime;
        private int leaseTime;
        /**
         * Here the amount is a double and leaseTime an int, unlike the string fields of
         * CarOrderInfoBean.
         */
        private double actualPayAmount;
        private int orderStatus;

        public String getId() { return id; }
        public String getSpecPhoto() { return specPhoto; }
        public String getSpecName() { return specName; }
        public String getCreateTime() { return createTime; }
        public int getLeaseTime() { return leaseTime; }
        public double getActualPayAmount() { return actualPayAmount; }
        public int getOrderStatus() { return orderStatus; }
    }
}
