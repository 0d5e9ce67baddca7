/*
 * Opens the device's default camera on a preview surface, tracks whether the preview is running,
 * hands single preview frames to a callback and switches the torch. Each method that touches the
 * camera is synchronized on the manager. Apart from openDriver, these methods do nothing while the
 * camera is closed, so openDriver must come before startPreview and requestPreviewFrame.
 * closeDriver stops the preview before it releases the camera. getFramingRect depends only on the
 * display size and never on the camera.
 */
package com.talvotia.trip.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Owns the back camera (android.hardware.Camera) for scanning: opens it on a preview surface,
 * runs the preview, hands single preview frames to a callback and switches the torch.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    private final Context context;
    private Camera camera;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    /** Opens the camera on the holder's surface; IOException when the device has no camera. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // A second call while the camera is open returns at once, without pointing the preview at
        // the new holder.
        if (camera != null) {
            return;
        }
        if (Camera.getNumberOfCameras() == 0) {
            throw new IOException("No camera");
        }
        Camera theCamera = Camera.open();
        if (theCamera == null) {
            throw new IOException("Camera could not be opened");
        }
        camera = theCamera;
        // Rotates only the displayed preview by 90 degrees; the byte arrays handed to preview
        // callbacks keep the sensor's orientation.
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is set only when the camera lists it. Otherwise the parameters are not
        // written back and the camera keeps its default focus mode.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        camera.setPreviewDisplay(holder);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // Stopping first clears any pending one-shot callback, so no frame is delivered for a
            // camera that has already been released.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // The pending frame request is dropped before stopping, so a later startPreview does
            // not deliver a frame to a callback left over from this session.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame (NV21) goes to callback, once. */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        // A request made before startPreview or after stopPreview is dropped silently and its
        // callback never runs, so a decode loop must ask again after restarting the preview.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public void openFlashLight() {
        setTorch(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashLight() {
        setTorch(Camera.Parameters.FLASH_MODE_OFF);
    }

    private synchronized void setTorch(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // A null list (no flash) or a mode the camera does not list leaves the parameters
        // untouched.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** Square scan window in screen pixels: 5/8 of the screen width, centred. */
    public Rect getFramingRect() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Coordinates are in screen pixels. For example, a 1080 x 1920 display gives size 675,
        // left 202 and top 622, so the rect is (202, 622, 877, 1297).
        int size = dm.widthPixels * 5 / 8;
        int left = (dm.widthPixels - size) / 2;
        int top = (dm.heightPixels - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }
}
