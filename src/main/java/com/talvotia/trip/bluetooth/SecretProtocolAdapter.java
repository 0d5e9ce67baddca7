package com.talvotia.trip.bluetooth;

import com.tbit.tbitblesdk.protocol.ProtocolAdapter;

/**
 * Selects the TBIT lock protocol with encrypted (secret-key) commands; handed to TbitBle.initialize.
 */
public class SecretProtocolAdapter implements ProtocolAdapter {
}
