/*
 * Tests the warehouse in-storage screen as user 1 against the test server. open() waits until the
 * 47 groups already stored are listed, and scan() feeds a code back as the scanner's activity
 * result. Printing is checked by running the print service on the test thread and reading what it
 * wrote to the shadow Bluetooth socket.
 */
package com.talvotia.trip.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.trip.AppTest;
import com.talvotia.trip.BtService;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.GroupDetailActivity;
import com.talvotia.trip.activity.InStorageActivity;
import com.talvotia.trip.event.ScanCodeEvent;
import com.talvotia.trip.base.AppConfig;
import com.talvotia.trip.model.ItemGroup;
import com.talvotia.trip.model.Visitable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.PipedInputStream;
import java.nio.charset.StandardCharsets;

public class WarehouseTest extends AppTest {

    /**
     * Logs in before building the screen so that its first load is user 1's list, and every test
     * starts from those 47 rows.
     */
    private InStorageActivity open() {
        loginAs(1, "token-user-1");
        InStorageActivity activity = Robolectric.buildActivity(InStorageActivity.class).setup().get();
        waitUntil(() -> activity.items.size() == 47);
        return activity;
    }

    /** The user taps scan and the scanner returns the code. */
    private static void scan(InStorageActivity activity, String code) {
        // The shadow records the scanner start instead of running it; receiveResult then returns
        // RESULT_OK with the code under SCAN_RESULT.
        click(activity, R.id.tv_toolbar_right);
        Intent scanner = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    /**
     * One new code makes 48 rows. Printing then stores all 48 as one plate, empties the list and
     * starts the print service with the plate code in qr1.
     */
    @Test
    public void scannedGroupIsAddedAndFortyEightAreStoredAsOnePrintedPlate() throws IOException {
        InStorageActivity activity = open();
        assertEquals("已扫描: 47组", ((TextView) activity.findViewById(R.id.scaned_group)).getText().toString());

        scan(activity, "G10048");
        waitUntil(() -> activity.items.size() == 48);

        click(activity, R.id.cancel_print);
        // A printer address and an enabled adapter are set before the tap, and the socket read
        // below is opened at the same address.
        AppConfig.btAddress = "00:11:22:33:44:55";
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(activity, R.id.print_btn);
        waitUntil(() -> activity.items.isEmpty());
        Intent print = shadowOf(activity).getNextStartedService();
        assertEquals("action_print_test", print.getAction());
        String plate = print.getStringExtra("qr1");
        assertTrue(plate.startsWith("P"));

        // handleIntent runs on this thread, so the whole label is already in the pipe when it is
        // read.
        Robolectric.buildIntentService(BtService.class, print).create().handleIntent();
        PipedInputStream printer = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(AppConfig.btAddress)
                .createRfcommSocketToServiceRecord(null)).getOutputStreamSink();
        // ISO-8859-1 turns each byte into one char, so the label compares exactly as the printer
        // text was written.
        String label = new String(printer.readNBytes(printer.available()), StandardCharsets.ISO_8859_1);
        assertTrue(label.contains("T 4 0 10 0 48V20AH\n"));
        assertTrue(label.contains("B QR 160 50 M 2 U 12\nMA," + plate + "\nENDQR\n"));
    }

    /**
     * Empty and already-listed codes are refused with a toast, and print_btn refuses 47 groups,
     * leaving all of them listed.
     */
    @Test
    public void emptyOrRepeatedCodeIsRefusedAndFewerThanFortyEightAreNotCombined() {
        InStorageActivity activity = open();
        scan(activity, "");
        settle();
        assertEquals("二维码不能为空", ShadowToast.getTextOfLatestToast());
        scan(activity, "G10001");
        settle();
        assertEquals("该电池组已扫描", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.cancel_print);
        click(activity, R.id.print_btn);
        assertEquals("请选择要48组电池组", ShadowToast.getTextOfLatestToast());
        assertEquals(47, activity.items.size());
    }

    /**
     * Two codes are sent back to back, and 47 + 2 must give exactly 49 rows, so neither answer's
     * reload may list a group twice.
     */
    @Test
    public void twoCodesAddedTogetherAreListedOnce() throws InterruptedException {
        InStorageActivity activity = open();
        int stored = server.state("scanGroups").getAsJsonArray().size();
        activity.onScanCodeEvent(new ScanCodeEvent("G10048")); // two typed codes: both are answered before either reload
        activity.onScanCodeEvent(new ScanCodeEvent("G10049"));
        while (server.state("scanGroups").getAsJsonArray().size() < stored + 2) Thread.sleep(20);
        Thread.sleep(300); // both answers wait on the main looper
        waitUntil(() -> activity.items.size() >= 49);
        settle();
        assertEquals(49, activity.items.size());
    }

    @Test
    public void aGroupOpensItsDetailFromTheServer() {
        InStorageActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list has no window, so it is measured and laid out by hand in a tall frame; without
        // this there is no holder at position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root_view).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((ItemGroup) activity.items.get(0)).getCode(), detail.getStringExtra("groupCode"));

        GroupDetailActivity screen = Robolectric.buildActivity(GroupDetailActivity.class, detail).setup().get();
        // The brand text fills in only after the server answers, so its being non-empty marks the
        // load as done.
        waitUntil(() -> ((TextView) screen.findViewById(R.id.brand_name)).getText().length() > 0);
        assertEquals("48V20AH", ((TextView) screen.findViewById(R.id.model_name)).getText().toString());
    }
}
