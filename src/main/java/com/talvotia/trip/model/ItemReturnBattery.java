package com.talvotia.trip.model;

/** Answer of sweepPutBattery / sweepPutBatteryLeave; args is the returned battery ueSn. */
public class ItemReturnBattery {
    private int id;
    private int status;
    private String args;
    private String cabinetOpenVoice;

    public int getId() { return id; }
    public int getStatus() { return status; }
    public String getArgs() { return args; }
    public String getCabinetOpenVoice() { return cabinetOpenVoice; }
}
