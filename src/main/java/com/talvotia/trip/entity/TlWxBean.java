/*
 * Holds nineteen public String fields and no methods, so callers read and write them directly;
 * every value, amount and count included, is text and stays null until assigned.
 */
package com.talvotia.trip.entity;

public class TlWxBean {

    public String couponId;
    public String version;
    public String payChannelId;
    public String packageName;
    public String platform;
    public String productId;
    public String rentOrderId;
    public String firm;
    public String chargeProductOrderId;
    public String depositAmountStr;
    public String rentType;
    public String count;
    public String userChannelKey;
    public String depositFreeOrderNo;
    public String AppName;
    public String amount;
    public String carUeSn;
    public String Authorization;
    public String orderType;
}
