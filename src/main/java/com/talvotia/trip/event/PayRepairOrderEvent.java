package com.talvotia.trip.event;

/**
 * 支付修车订单成功
 */
public class PayRepairOrderEvent {
}
