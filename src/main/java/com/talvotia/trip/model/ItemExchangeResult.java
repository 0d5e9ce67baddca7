/*
 * Read-only exchange answer: int id and status, String cabinetOpenVoice, getters only; it is not
 * Visitable.
 */
package com.talvotia.trip.model;

/** Answer of exchangeBattery. */
public class ItemExchangeResult {
    private int id;
    private int status;
    private String cabinetOpenVoice;

    public int getId() { return id; }
    public int getStatus() { return status; }
    public String getCabinetOpenVoice() { return cabinetOpenVoice; }
}
