package com.talvotia.trip.event;

/**
 * 续租订单支付取消
 */
public class ReletRentEventFail {
}
