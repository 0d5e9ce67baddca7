/*
 * Adds no behaviour of its own; its range, progress and enabled state are those of
 * AppCompatSeekBar.
 */
package com.talvotia.trip.view.rangeseekbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Battery level bar (0..100); setEnabled(false) makes it display-only.
 */
public class RangeSeekBar extends AppCompatSeekBar {

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
