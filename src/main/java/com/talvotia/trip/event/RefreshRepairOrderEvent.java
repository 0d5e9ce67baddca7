package com.talvotia.trip.event;

/**
 * 修车列表刷新
 */
public class RefreshRepairOrderEvent {
}
