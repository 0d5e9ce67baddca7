package com.talvotia.trip.event;

/**
 * 支付修车订单失败
 */
public class PayRepairOrderEventFail {
}
