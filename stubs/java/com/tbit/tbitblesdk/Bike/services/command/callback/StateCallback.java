// Stand-in for the TBIT BLE SDK (not served by a Maven registry; talks to a vendor Bluetooth lock).
package com.tbit.tbitblesdk.Bike.services.command.callback;

import com.tbit.tbitblesdk.Bike.model.BikeState;

public interface StateCallback {
    void onStateUpdated(BikeState state);
}
