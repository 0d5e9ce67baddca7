/*
 * Holds three order-related ids and a jump path as Strings, each set and read through plain
 * accessors with no validation. All four start as null and nothing requires any of them to be set,
 * so a reader must null-check each before use.
 */
package com.talvotia.trip.entity;

public class PayOrderIdBean {
    private String weChartId;
    private String rentOrderId;
    private String chargeProductOrderId;
    private String jumpPath;

    public String getRentOrderId() {
        return rentOrderId;
    }

    public void setRentOrderId(String rentOrderId) {
        this.rentOrderId = rentOrderId;
    }

    public String getChargeProductOrderId() {
        return chargeProductOrderId;
    }

    public void setChargeProductOrderId(String chargeProductOrderId) {
        this.chargeProductOrderId = chargeProductOrderId;
    }

    public String getWeChartId() {
        return weChartId;
    }

    public void setWeChartId(String weChartId) {
        this.weChartId = weChartId;
    }

    public String getJumpPath() {
        return jumpPath;
    }

    public void setJumpPath(String jumpPath) {
        this.jumpPath = jumpPath;
    }
}
