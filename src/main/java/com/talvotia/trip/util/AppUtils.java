/*
 * Reads the app's own package name and version name from PackageManager and wraps them in an
 * immutable AppInfo value.
 */
package com.talvotia.trip.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /** Package name and version name of the installed app. */
    public static AppInfo getAppInfo(Context context) {
        try {
            // Flags 0 asks for no extra package details; only the name and version are read.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new AppInfo(pi.packageName, pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the context's package name is still returned with an empty
            // version name instead of throwing.
            return new AppInfo(context.getPackageName(), "");
        }
    }

    public static class AppInfo {
        private final String packageName;
        private final String versionName;

        AppInfo(String packageName, String versionName) {
            this.packageName = packageName;
            this.versionName = versionName;
        }

        public String getPackageName() { return packageName; }

        public String getVersionName() { return versionName; }
    }
}
