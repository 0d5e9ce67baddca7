package com.talvotia.trip.event;

/**
 * 取消默认地址
 */
public class DeleteDefaultAddressEvent {
}
