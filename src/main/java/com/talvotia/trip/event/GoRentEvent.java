package com.talvotia.trip.event;

/**
 *  跳转租车
 */
public class GoRentEvent {
}
