package com.talvotia.trip.event;

/**
 * Posted when a failed response cannot be explained to the user, who should contact support.
 */
public class ContactServiceEvent {
    private String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
