package com.talvotia.trip.event;

/**
 * A message from the label printer to the warehouse screen; eventType tells which.
 */
public class PrintMsgEvent {
    public int eventType;
}
