package com.talvotia.trip.event;

//支付成功
public class PaySucessEvent {
}
