package com.talvotia.trip.event;

/**
 * 商品订单支付
 */
public class PayMallOrderEvent {
}
