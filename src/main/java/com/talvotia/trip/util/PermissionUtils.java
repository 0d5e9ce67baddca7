/*
 * Checks each permission, runs the action at once when none is missing, and otherwise registers a
 * one-shot launcher that asks only for the missing ones. On the result the launcher unregisters
 * itself, then runs the action if every answer is a grant, or shows a toast that the permissions
 * were not obtained.
 */
package com.talvotia.trip.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Runs an action once all the given runtime permissions are granted, asking the user for the missing ones. */
public class PermissionUtils {
    /**
     * Gives each registration its own registry key so overlapping requests don't replace each
     * other.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    public static void checkPermission(Activity activity, String permission, Runnable onGranted) {
        checkPermissions(activity, onGranted, permission);
    }

    public static void checkPermissions(Activity activity, Runnable onGranted, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            onGranted.run();
            return;
        }
        // The callback needs the launcher to unregister it, but the launcher exists only once
        // register returns, hence the holder; the activity must be a ComponentActivity or the cast
        // fails.
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(((ComponentActivity) activity).getActivityResultRegistry().register(
                "PermissionUtils#" + SEQ.incrementAndGet(), new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get().unregister();
                    if (result.containsValue(false)) Toast.makeText(activity, "未获得所需权限", Toast.LENGTH_SHORT).show();
                    else onGranted.run();
                }));
        launcher.get().launch(missing.toArray(new String[0]));
    }
}
