package com.talvotia.trip.entity;

/** Coupon offered after scanning a battery (showCouponDetail). */
public class CouponDetailBean {
}
