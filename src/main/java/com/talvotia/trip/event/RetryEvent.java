package com.talvotia.trip.event;

/**
 * Posted when a request failed without a response and should be retried.
 */
public class RetryEvent {
    private String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
