package com.talvotia.trip.event;

/** Posted when a request got no response; msg asks the user to retry. */
public class RetryEvent {
    private String msg;

    public void setMsg(String msg) { this.msg = msg; }

    public String getMsg() { return msg; }
}
