/*
 * Holds a package total amount and a pay string as Strings, plus a long merchant order number, all
 * with plain accessors. The amount is text rather than a number, so a caller must parse it for
 * arithmetic. The order number reads 0 until set.
 */
package com.talvotia.trip.entity;

public class ReletEntity {

    private String packageTotalAmount;
    private String payString;
    private long merchantOrderNo;

    public String getPackageTotalAmount() {
        return packageTotalAmount;
    }

    public void setPackageTotalAmount(String packageTotalAmount) {
        this.packageTotalAmount = packageTotalAmount;
    }

    public String getPayString() {
        return payString;
    }

    public void setPayString(String payString) {
        this.payString = payString;
    }

    public long getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public void setMerchantOrderNo(long merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }
}
