package com.talvotia.trip.event;

/**
 * 清空购物车
 */
public class ClearCartEvent {
}
