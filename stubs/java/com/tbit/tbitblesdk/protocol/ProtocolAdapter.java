// Stand-in for the TBIT BLE SDK (not served by a Maven registry; talks to a vendor Bluetooth lock).
package com.tbit.tbitblesdk.protocol;

/** The lock protocol variant the SDK speaks; the simulated lock accepts any. */
public interface ProtocolAdapter {
}
