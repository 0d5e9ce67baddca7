package com.talvotia.trip.entity;

/** Answer of rentOrderBattery / rentOrderBatteryNo / rescueBattery. */
public class SysPayResultEntity {
    private int id;
    private int status;

    public int getId() { return id; }
    public int getStatus() { return status; }
}
