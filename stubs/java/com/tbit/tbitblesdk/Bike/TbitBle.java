// Stand-in for the TBIT BLE SDK (not served by a Maven registry; talks to a vendor Bluetooth lock).
package com.tbit.tbitblesdk.Bike;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.tbit.tbitblesdk.Bike.model.BikeState;
import com.tbit.tbitblesdk.Bike.services.command.callback.StateCallback;
import com.tbit.tbitblesdk.protocol.ProtocolAdapter;
import com.tbit.tbitblesdk.protocol.callback.ResultCallback;

/**
 * One simulated bike lock. Results arrive on the main looper: 0 on success, a negative code when
 * the SDK is not initialized, the lock is out of reach or not connected.
 */
public class TbitBle {
    private static final int SUCCEED = 0, NOT_INITIALIZED = -1001, DEVICE_NOT_FOUND = -1002, NOT_CONNECTED = -1003;
    private static ProtocolAdapter adapter;
    private static boolean reachable = true, connected, locked = true;
    private static StateCallback stateCallback;

    /** Starts fresh: lock in reach, locked, not connected. */
    public static void initialize(Context context, ProtocolAdapter protocolAdapter) {
        adapter = protocolAdapter;
        reachable = true;
        connected = false;
        locked = true;
        stateCallback = null;
    }

    /** Test switch: an unreachable lock drops the connection and fails connect and commands. */
    public static void setReachable(boolean inReach) {
        reachable = inReach;
        if (!inReach) connected = false;
    }

    public static void connect(String machineId, String key, ResultCallback result, StateCallback state) {
        int code = adapter == null ? NOT_INITIALIZED : !reachable ? DEVICE_NOT_FOUND : SUCCEED;
        connected = code == SUCCEED;
        if (connected) stateCallback = state;
        report(result, code);
    }

    public static void disConnect() {
        connected = false;
        stateCallback = null;
    }

    public static void lock(ResultCallback result) { command(result, true); }

    public static void unlock(ResultCallback result) { command(result, false); }

    private static void command(ResultCallback result, boolean lock) {
        int code = adapter == null ? NOT_INITIALIZED : !reachable ? DEVICE_NOT_FOUND : !connected ? NOT_CONNECTED : SUCCEED;
        if (code == SUCCEED) locked = lock;
        report(result, code);
    }

    private static void report(ResultCallback result, int code) {
        final BikeState state = new BikeState(locked);
        final StateCallback sc = stateCallback;
        new Handler(Looper.getMainLooper()).post(() -> {
            result.onResult(code);
            if (code == SUCCEED && sc != null) sc.onStateUpdated(state);
        });
    }
}
