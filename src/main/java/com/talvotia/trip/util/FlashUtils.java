package com.talvotia.trip.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;

/** Switches the torch of the first camera that has a flash. */
public class FlashUtils {
    private final CameraManager manager;

    public FlashUtils(Activity activity) {
        manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
    }

    public void open() {
        torch(true);
    }

    public void close() {
        torch(false);
    }

    private void torch(boolean on) {
        try {
            for (String id : manager.getCameraIdList()) {
                if (Boolean.TRUE.equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    manager.setTorchMode(id, on);
                    return;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            Log.e("FlashUtils", "torch " + on + " failed", e);
        }
    }
}
