/*
 * Watches each layout pass of an activity's decor view and compares the visible window height with
 * the last one recorded to report the keyboard.
 */
package com.talvotia.trip.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/** Reports the soft keyboard opening and closing, seen as the window's visible height shrinking or growing. */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View root = activity.getWindow().getDecorView();
        // One-element array so the lambda can update it; 0 means nothing recorded yet.
        int[] visible = {0};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int h = r.height(), before = visible[0];
            // The first pass only records the height, and changes of 200 px or less are ignored,
            // e.g. 1800 to 1700 is skipped while 1800 to 1000 calls keyBoardShow(800).
            if (before == 0 || Math.abs(before - h) <= 200) {
                if (before == 0) visible[0] = h;
                return;
            }
            visible[0] = h;
            if (before > h) listener.keyBoardShow(before - h);
            else listener.keyBoardHide(h - before);
        });
    }
}
