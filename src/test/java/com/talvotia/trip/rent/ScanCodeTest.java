/*
 * Checks that a cabinet code decoded from a camera frame leads to the same place as a typed code.
 * The setup registers a back camera, opens the scanner with scanType "0" for user 1, and raises
 * the preview surface's creation. Each test then builds an NV21 frame and hands it straight to the
 * capture handler's decode. A frame holding a QR code must start the exchange door screen and
 * create an exchange task on the stub server. A blank frame must start nothing and leave the
 * server's task list empty.
 */
package com.talvotia.trip.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.EleOpenExchangeActivity;
import com.talvotia.trip.zxing.android.CaptureActivityHandler;
import com.talvotia.trip.zxing.android.ScanCodeActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;

import stubserver.RentRoutes;

/** Job 11: a cabinet code read from the camera routes by rent state as a typed one does. */
public class ScanCodeTest extends RentTest {
    /**
     * The preview frame size: an NV21 buffer holds W*H luma bytes followed by W*H/2 chroma bytes,
     * so 320*240*3/2 = 115200 bytes in all.
     */
    private static final int W = 320, H = 240;
    private ScanCodeActivity screen;

    @Before
    public void openScanner() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera 0 is registered as back-facing so the scanner finds a camera when it opens.
        ShadowCamera.addCameraInfo(0, back);
        loginAs(1, "token-user-1");
        screen = Robolectric.buildActivity(ScanCodeActivity.class, new Intent().putExtra("scanType", "0")).setup().get();
        SurfaceView preview = screen.findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        // Each callback on the fake preview holder is told the surface exists, as if the view had
        // been shown.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) callback.surfaceCreated(holder);
    }

    /** A preview frame (NV21) showing the QR code of text, or a blank one. */
    private static byte[] frame(String text) throws Exception {
        byte[] nv21 = new byte[W * H * 3 / 2];
        // Every byte, chroma included, starts at 0xF0, which makes the luma plane a light
        // background.
        Arrays.fill(nv21, (byte) 0xF0);
        if (text != null) {
            BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            // The 200x200 code sits 60 pixels in and 20 down and fits inside 320x240 (60+200=260,
            // 20+200=220); dark modules become luma 0x10, e.g. module (0,0) lands at index
            // 20*320+60 = 6460.
            for (int y = 0; y < 200; y++)
                for (int x = 0; x < 200; x++) if (qr.get(x, y)) nv21[(y + 20) * W + x + 60] = 0x10;
        }
        return nv21;
    }

    /**
     * decode is called directly with a frame showing CAB0001, so no camera frame is needed; the
     * started intent's strId names the task the server recorded.
     */
    @Test
    public void scannedCabinetSwapsTheRentedBattery() throws Exception {
        ((CaptureActivityHandler) screen.getHandler()).decode(frame("CAB0001"), W, H);
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EleOpenExchangeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CAB0001", next.getStringExtra("eleNum"));
        assertEquals("exchange", RentRoutes.record(server, "cabinetTasks", "id", next.getStringExtra("strId")).get("kind").getAsString());
    }

    /**
     * With no code in the frame, after settling nothing is started and no cabinet task exists.
     */
    @Test
    public void frameWithoutCodeAsksForTheNextOne() throws Exception {
        ((CaptureActivityHandler) screen.getHandler()).decode(frame(null), W, H);
        settle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, RentRoutes.list(server, "cabinetTasks").size());
    }
}
