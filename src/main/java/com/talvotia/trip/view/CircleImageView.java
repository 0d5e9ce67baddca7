package com.talvotia.trip.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Avatar ImageView with fully rounded ends: a circle when the view is square.
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        radius = Math.min(w, h) / 2f;
    }
}
