package com.talvotia.trip.event;

/**
 * 点击租车页
 */
public class OneFragmentClickEvent {
}
