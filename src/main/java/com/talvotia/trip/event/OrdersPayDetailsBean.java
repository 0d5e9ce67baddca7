/*
 * Read-only record of one payment, with a String id, int type codes, three double amounts and
 * String payment and createTime.
 */
package com.talvotia.trip.event;

/** One payment of a vehicle order (showOrdersPayDetails); chargeType 1 renewal, bizType 1 vehicle+battery. */
public class OrdersPayDetailsBean {
    private String id;
    /**
     * Primitive ints: an absent code reads 0, so any test for 1 treats it as neither renewal nor
     * vehicle plus battery.
     */
    private int chargeType;
    private int bizType;
    private double price;
    private double deposit;
    private double discountAmount;
    private String payment;
    private String createTime;

    public String getId() { return id; }
    public int getChargeType() { return chargeType; }
    public int getBizType() { return bizType; }
    public double getPrice() { return price; }
    public double getDeposit() { return deposit; }
    public double getDiscountAmount() { return discountAmount; }
    public String getPayment() { return payment; }
    public String getCreateTime() { return createTime; }
}
