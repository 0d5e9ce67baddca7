/*
 * Carries three values for one rental order, a long order number, a pay string and an order id,
 * each read and written through a plain accessor pair with no checks.
 */
package com.talvotia.trip.entity;

public class RentOrderEntity {
    private long merchantOrderNo;
    private String payString;
    private String rentOrderId;

    public long getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public void setMerchantOrderNo(long merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    public String getPayString() {
        return payString;
    }

    public void setPayString(String payString) {
        this.payString = payString;
    }

    public String getRentOrderId() {
        return rentOrderId;
    }

    public void setRentOrderId(String rentOrderId) {
        this.rentOrderId = rentOrderId;
    }
}
