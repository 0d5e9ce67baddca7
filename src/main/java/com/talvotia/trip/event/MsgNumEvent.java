package com.talvotia.trip.event;

//消息未读数
public class MsgNumEvent {
}
