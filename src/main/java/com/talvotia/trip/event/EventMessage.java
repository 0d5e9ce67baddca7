package com.talvotia.trip.event;

/** Any post makes ReletActivity query the state of its pending order. */
public class EventMessage {
}
