package com.talvotia.trip.event;

/**
 * 刷新我的租车
 */
public class RefreshMyRentEvent {
}
