package com.talvotia.trip.event;

/**
 * 刷新收货地址
 */
public class RefreshAddressEvent {
}
