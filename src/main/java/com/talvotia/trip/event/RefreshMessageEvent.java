package com.talvotia.trip.event;

/**
 * 刷新消息
 */
public class RefreshMessageEvent {
}
