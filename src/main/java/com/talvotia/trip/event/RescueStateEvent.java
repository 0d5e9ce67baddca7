package com.talvotia.trip.event;

//刷新救援状态
public class RescueStateEvent {
}
