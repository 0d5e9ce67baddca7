package com.talvotia.trip.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager behind the order list's sliding tab strip.
 */
public class ApstsViewPager extends ViewPager {

    public ApstsViewPager(Context context) {
        super(context);
    }

    public ApstsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
