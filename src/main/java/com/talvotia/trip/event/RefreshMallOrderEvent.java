package com.talvotia.trip.event;

/**
 * 商品订单刷新
 */
public class RefreshMallOrderEvent {
}
