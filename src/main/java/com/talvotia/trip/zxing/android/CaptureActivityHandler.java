/*
 * The constructor merges the hints, starts a worker HandlerThread and the camera preview, and
 * requests the first frame. Each frame arrives in onPreviewFrame and is decoded on the worker
 * thread. The outcome comes back as a message to this main-thread handler: a failure requests
 * another frame, while a success goes to the activity with no new request. The running flag,
 * cleared by quitSynchronously, turns later messages into no-ops.
 */
package com.talvotia.trip.zxing.android;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.talvotia.trip.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Scan loop of ScanCodeActivity: starts the preview and asks for one frame at a time, decodes it
 * on a worker thread, and either asks for the next frame or hands the result to
 * {@link ScanCodeActivity#handleDecode} on the main thread (which ends the loop).
 */
@SuppressWarnings("deprecation")
public final class CaptureActivityHandler extends Handler implements Camera.PreviewCallback {

    /**
     * Message codes sent from the decode thread back to this handler.
     */
    private static final int DECODE_SUCCEEDED = 1, DECODE_FAILED = 2;
    private final ScanCodeActivity activity;
    private final CameraManager cameraManager;
    /**
     * A single reader holds the hints and is reset after each frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private boolean running = true;

    public CaptureActivityHandler(ScanCodeActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // A null or empty format list falls back to QR, Code 128 and EAN-13; a non-empty list
        // replaces that default rather than adding to it.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128, BarcodeFormat.EAN_13) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Hints are set once here; decodeWithState then reuses them for each frame.
        reader.setHints(hints);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        cameraManager.startPreview();
        // The preview has to be running before a frame can be requested, hence this order.
        requestFrame();
    }

    private void requestFrame() {
        cameraManager.requestPreviewFrame(this);
        activity.drawViewfinder();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size is read now and captured in the posted task together with this frame's bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The decoding runs on the worker thread, so the camera callback returns at once.
        decodeHandler.post(() -> decode(data, size.width, size.height));
    }

    /**
     * Decodes one YUV (NV21) frame of width x height; the outcome is posted to this handler. On
     * success the activity gets the result, a greyscale thumbnail and the thumbnail's scale.
     */
    public void decode(byte[] data, int width, int height) {
        // The crop covers the whole frame, not only the viewfinder area; false means the frame is
        // not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result = null;
        try {
            // A frame with no readable code throws ReaderException and counts as a failure; the
            // finally block resets the reader for the next frame either way.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException ignored) {
        } finally {
            reader.reset();
        }
        if (result == null) {
            sendEmptyMessage(DECODE_FAILED);
            return;
        }
        // The scale is the thumbnail width over the frame width; for example, a 640-wide thumbnail
        // of a 1280-wide frame gives 0.5.
        int w = source.getThumbnailWidth(), h = source.getThumbnailHeight();
        Bitmap thumbnail = Bitmap.createBitmap(source.renderThumbnail(), 0, w, w, h, Bitmap.Config.ARGB_8888);
        // The three values travel in one Object array, which handleMessage unpacks by position.
        obtainMessage(DECODE_SUCCEEDED, new Object[]{result, thumbnail, (float) w / width}).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        // After quitSynchronously, results still in the queue are ignored, so the activity is not
        // called after shutdown.
        if (!running) {
            return;
        }
        if (msg.what == DECODE_SUCCEEDED) {
            Object[] decoded = (Object[]) msg.obj;
            // No new frame is requested after a success, so the scan loop ends here.
            activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1], (Float) decoded[2]);
        } else if (msg.what == DECODE_FAILED) {
            requestFrame();
        }
    }

    /** Stops the preview and the decode thread; pending results are dropped. */
    public void quitSynchronously() {
        // The flag is cleared first, so any message handled during the shutdown does nothing.
        running = false;
        cameraManager.stopPreview();
        // quit ends the worker's looper; join waits at most 500 ms, and an interrupt is passed on
        // by restoring the thread's flag.
        decodeThread.quit();
        try {
            decodeThread.join(500);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        // Drops results that are already queued on the main thread.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
