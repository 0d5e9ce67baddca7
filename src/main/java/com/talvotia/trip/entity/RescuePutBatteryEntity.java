package com.talvotia.trip.entity;

/** Answer of rescuePutBattery; args is the returned battery ueSn. */
public class RescuePutBatteryEntity {
    private int id;
    private int status;
    private String args;

    public int getId() { return id; }
    public int getStatus() { return status; }
    public String getArgs() { return args; }
}
