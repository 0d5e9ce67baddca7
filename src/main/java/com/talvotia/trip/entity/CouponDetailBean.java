/*
 * Read-only coupon with no setters, filled only by deserialization. faceValue and amountLimit are
 * doubles; couponId is a string.
 */
package com.talvotia.trip.entity;

/** Coupon offered after scanning a battery (showCouponDetail). */
public class CouponDetailBean {
    private String couponId;
    private String name;
    private double faceValue;
    private double amountLimit;

    public String getCouponId() {
        return couponId;
    }

    public String getName() {
        return name;
    }

    public double getFaceValue() {
        return faceValue;
    }

    public double getAmountLimit() {
        return amountLimit;
    }
}
