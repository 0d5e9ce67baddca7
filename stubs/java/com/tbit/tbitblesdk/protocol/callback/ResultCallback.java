// Stand-in for the TBIT BLE SDK (not served by a Maven registry; talks to a vendor Bluetooth lock).
package com.tbit.tbitblesdk.protocol.callback;

public interface ResultCallback {
    void onResult(int resultCode);
}
