package com.talvotia.trip.entity;

/** Body of showCarOrderInfo (vehicle order details). */
public class CarOrderInfoBean {
}
