package com.talvotia.trip.event;

/** A request got no usable answer; message is shown as a toast. */
public class ErrorEvent {
    private String message;

    public String getMessage() { return message; }
}
