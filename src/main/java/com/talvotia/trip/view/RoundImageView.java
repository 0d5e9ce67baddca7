/*
 * Rebuilds a rounded-rectangle path from the current view size on every draw and clips the canvas
 * to it before the normal image drawing runs.
 */
package com.talvotia.trip.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is clipped to a rounded rectangle (corner radius 8dp).
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clip = new Path();
    protected float radius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is converted from dp to pixels; at a density of 3 it is 24 px.
        radius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // save and restore limit the clip to this image, so later drawing on the same canvas is
        // not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
