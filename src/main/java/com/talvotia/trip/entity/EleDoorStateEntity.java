package com.talvotia.trip.entity;

/** Cabinet door state polled by pollEleOpenState. */
public class EleDoorStateEntity {
    private int status;
    private String progress;

    public int getStatus() { return status; }
    public String getProgress() { return progress; }
}
