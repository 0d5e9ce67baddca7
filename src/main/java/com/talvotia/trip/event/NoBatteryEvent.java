/*
 * Carries one string, mag, null until setMag assigns it.
 */
package com.talvotia.trip.event;

public class NoBatteryEvent {
    private String mag;

    public String getMag() {
        return mag;
    }

    public void setMag(String mag) {
        this.mag = mag;
    }
}
