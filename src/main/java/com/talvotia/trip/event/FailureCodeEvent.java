/*
 * Carries a single string, mag, which stays null until setMag runs.
 */
package com.talvotia.trip.event;

public class FailureCodeEvent {

    public String getMag() {
        return mag;
    }

    public void setMag(String mag) {
        this.mag = mag;
    }

    private String mag;
}
