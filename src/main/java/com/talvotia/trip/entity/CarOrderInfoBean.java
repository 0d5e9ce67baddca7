/*
 * Read-only vehicle order details with no setters, so fields are filled only by deserialization.
 * Amounts, times and lease length are kept as strings as received; only orderStatus is numeric.
 */
package com.talvotia.trip.entity;

/** Body of showCarOrderInfo (vehicle order details). */
public class CarOrderInfoBean {
    private String specName;
    private String orderNo;
    private int orderStatus;
    private String storeName;
    private String createTime;
    private String endTime;
    private String leaseTime;
    /**
     * deposit and actualPayAmount are strings, so any arithmetic needs parsing first.
     */
    private String deposit;
    private String actualPayAmount;

    public String getSpecName() {
        return specName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLeaseTime() {
        return leaseTime;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getActualPayAmount() {
        return actualPayAmount;
    }
}
