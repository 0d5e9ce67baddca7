package com.talvotia.trip.util;

import android.app.Application;

/** Holds the application for helpers that have no context of their own. */
public class ContextUtils {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
