package com.talvotia.trip.event;

//切换手机号
public class UpdatePhoneEvent {
}
