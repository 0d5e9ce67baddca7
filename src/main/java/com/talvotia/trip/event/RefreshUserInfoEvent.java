package com.talvotia.trip.event;

//刷新个人信息
public class RefreshUserInfoEvent {
}
