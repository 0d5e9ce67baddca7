package com.talvotia.trip.entity;

/** Answer of setPassword; state 0 is success. */
public class SetPasswordEntity {
    private int state;
    private String message;

    public int getState() { return state; }
    public String getMessage() { return message; }
}
