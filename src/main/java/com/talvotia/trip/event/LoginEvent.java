package com.talvotia.trip.event;

//登录成功切换帐号
public class LoginEvent {
}
