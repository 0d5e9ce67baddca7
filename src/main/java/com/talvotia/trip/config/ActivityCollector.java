/*
 * Static registry of activities. finishAll finishes each registered activity that is not already
 * finishing, then empties the list.
 */
package com.talvotia.trip.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Activities to close together, e.g. on logout. */
public class ActivityCollector {

    /**
     * An activity stays referenced here until removeActivity or finishAll drops it.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            // Activities already finishing are skipped so finish() is not called on them again.
            if (!activity.isFinishing()) activity.finish();
        }
        // The list is cleared after the loop rather than shrunk inside it, since removing during
        // the for-each would throw ConcurrentModificationException.
        activities.clear();
    }
}
