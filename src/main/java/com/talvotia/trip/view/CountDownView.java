/*
 * Draws a countdown ring: a background circle with an arc for the remaining share on top. Setters
 * store the value and invalidate. onDraw derives radius and bounds from the current size on each
 * pass.
 */
package com.talvotia.trip.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Countdown ring: the full circle in the first colour, and from 12 o'clock clockwise the share
 * still left (currentValue, 0..100) in the second colour.
 */
public class CountDownView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int firstColor = Color.LTGRAY;
    private int secondColor = Color.BLUE;
    private float circleWidth;
    private int currentValue;

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        setCircleWidth(2);
    }

    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
        invalidate();
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        invalidate();
    }

    /** Ring width in dp. */
    public void setCircleWidth(int dp) {
        // dp times display density, e.g. 2 dp at density 3.0 is 6 px.
        circleWidth = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = Math.max(0, Math.min(100, currentValue));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so subtracting its width keeps the ring inside the
        // view.
        float r = (Math.min(getWidth(), getHeight()) - circleWidth) / 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStrokeWidth(circleWidth);
        paint.setColor(firstColor);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(secondColor);
        // -90 degrees is 12 o'clock; a value of 25 gives a 90 degree arc ending at 3 o'clock.
        canvas.drawArc(oval, -90, 360f * currentValue / 100, false, paint);
    }
}
