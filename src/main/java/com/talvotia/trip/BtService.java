/*
 * Turns a print-test intent into a battery label and writes it to a paired Bluetooth printer.
 * onHandleIntent checks the action and has PrintOrderDataMaker build the label from the two QR
 * strings and the model text as a list of byte chunks. send then opens a serial-port socket to
 * AppConfig.btAddress, writes the chunks in order, and logs any error instead of throwing.
 */
package com.talvotia.trip;

import android.app.IntentService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.talvotia.trip.base.AppConfig;
import com.talvotia.trip.printutil.PrintOrderDataMaker;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

/**
 * Prints a battery label ("action_print_test": extras modelStr, qr1, qr2) on the Bluetooth printer
 * at AppConfig.btAddress, over an RFCOMM serial-port socket, one job at a time on a worker thread.
 */
public class BtService extends IntentService {

    public static final String ACTION_PRINT_TEST = "action_print_test";
    /**
     * The well-known Bluetooth Serial Port Profile UUID, which the printer must advertise for the
     * socket to connect.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * 58 is passed as the paper size; 384 and 30 go to the label builder as its width and line
     * height.
     */
    private static final int PAPER_SIZE = 58, LABEL_WIDTH = 384, LINE_HEIGHT = 30;

    public BtService() {
        super("BtService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Any other action, or a null intent after a restart, is dropped without printing.
        if (intent == null || !ACTION_PRINT_TEST.equals(intent.getAction())) {
            return;
        }
        List<byte[]> data = new PrintOrderDataMaker(this, intent.getStringExtra("qr1"), intent.getStringExtra("qr2"),
                intent.getStringExtra("modelStr"), LABEL_WIDTH, LINE_HEIGHT).getPrintData(PAPER_SIZE);
        send(data);
    }

    private void send(List<byte[]> data) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Returns quietly when the device has no Bluetooth, no printer address is set, or the
        // label produced no bytes.
        if (adapter == null || TextUtils.isEmpty(AppConfig.btAddress) || data.isEmpty()) {
            return;
        }
        // Try-with-resources closes the socket after the write or on failure, so each job opens
        // and closes its own connection.
        try (BluetoothSocket socket = adapter.getRemoteDevice(AppConfig.btAddress)
                .createRfcommSocketToServiceRecord(SPP_UUID)) {
            // Stops any device discovery in progress first, because discovery slows an RFCOMM
            // connect.
            adapter.cancelDiscovery();
            // Blocks the worker thread until the printer accepts the connection or an IOException
            // is thrown.
            socket.connect();
            OutputStream out = socket.getOutputStream();
            // Chunks go out in list order, since the printer reads them as one continuous command
            // stream.
            for (byte[] chunk : data) {
                out.write(chunk);
            }
            out.flush();
        } catch (IOException | SecurityException e) {
            // Connect and write errors end up only in the log, and the job is not retried.
            Log.w("BtService", "print failed", e);
        }
    }
}
