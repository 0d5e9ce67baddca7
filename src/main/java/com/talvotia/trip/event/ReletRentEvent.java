package com.talvotia.trip.event;

/**
 * 续租订单支付成功
 */
public class ReletRentEvent {
}
