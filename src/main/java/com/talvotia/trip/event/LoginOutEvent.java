package com.talvotia.trip.event;

//登出刷新消息
public class LoginOutEvent {
}
