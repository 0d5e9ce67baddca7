// Stand-in for the TBIT BLE SDK (not served by a Maven registry; talks to a vendor Bluetooth lock).
package com.tbit.tbitblesdk.Bike.model;

public class BikeState {
    private final boolean locked;

    public BikeState(boolean locked) { this.locked = locked; }

    public boolean isLocked() { return locked; }
}
