package com.talvotia.trip.event;

/** Posted when an error answer cannot be read; msg tells the user to contact customer service. */
public class ContactServiceEvent {
    private String msg;

    public void setMsg(String msg) { this.msg = msg; }

    public String getMsg() { return msg; }
}
