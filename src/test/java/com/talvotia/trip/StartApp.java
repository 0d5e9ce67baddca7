/*
 * Starts the stub server, resolves the launcher activity that the app's manifest declares, builds
 * it under Robolectric, lets the main looper run for about three seconds, then prints every
 * visible, non-empty text in the resulting view tree. Because it asserts nothing, it passes
 * whatever the screen shows; the printed output is meant for a person to read.
 */
package com.talvotia.trip;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubserver.StubServer;

/**
 * The README's start command (not part of the test run): starts the stand-in server, launches the manifest's
 * launcher activity under Robolectric as the phone and prints the texts the screen shows. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // When the manifest declares several launcher activities, only the first match is
        // launched.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            System.out.println("No launcher activity in the manifest.");
            return;
        }
        // The class is loaded by name from the manifest entry; asSubclass fails with a
        // ClassCastException if that entry is not an Activity.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        // Thirty rounds of idling and sleeping 100 ms give the server's answers time to arrive.
        // The final idle then runs whatever those answers posted.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
        System.out.println("== " + launcher.getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first. An invisible or gone view hides its whole subtree, and texts
     * print in child order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
