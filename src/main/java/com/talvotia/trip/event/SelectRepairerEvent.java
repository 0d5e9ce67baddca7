package com.talvotia.trip.event;

//选择维修员
public class SelectRepairerEvent {
}
