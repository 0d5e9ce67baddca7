/*
 * Draws an arc gauge: a grey track, a gradient arc over the share given by value, and the value
 * text centred. Each setter stores its input and calls invalidate. onDraw recomputes all geometry
 * from the current view size on each pass.
 */
package com.talvotia.trip.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Battery gauge: a 270 degree arc open at the bottom, filled to value (0..100) with a sweep of the
 * gradient colours, and the value with its unit in the middle unless hidden by setShow(false).
 */
public class CircleProgress extends View {

    /**
     * Angles run clockwise from 3 o'clock, so 135 plus a 270 sweep goes from lower left over the
     * top to lower right, leaving the bottom open.
     */
    private static final float START = 135f, SWEEP = 270f;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int[] gradientColors = {Color.GREEN, Color.GREEN};
    private int value;
    private String unit = "%";
    private boolean show = true;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        invalidate();
    }

    public void setValue(int value) {
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setShow(boolean show) {
        this.show = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        // The radius keeps half the stroke inside the smaller side so the arc is not clipped, e.g.
        // 240 px gives stroke 20 and r 110.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = (size - stroke) / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        arcPaint.setStrokeWidth(stroke);
        // Clears the shader left from the previous draw, or the grey track would take the
        // gradient.
        arcPaint.setShader(null);
        arcPaint.setColor(0xFFE5E5E5);
        canvas.drawArc(oval, START, SWEEP, false, arcPaint);
        if (show && value > 0) {
            SweepGradient shader = new SweepGradient(cx, cy, gradientColors, null);
            Matrix m = new Matrix();
            // A sweep gradient starts at 3 o'clock; rotating it 130 degrees starts it just before
            // the arc so the round start cap shares the first colour.
            m.setRotate(START - 5, cx, cy);
            shader.setLocalMatrix(m);
            arcPaint.setShader(shader);
            canvas.drawArc(oval, START, SWEEP * value / 100, false, arcPaint);
        }
        if (show) {
            textPaint.setTextSize(size / 5);
            // Offsetting by half of ascent plus descent centres the glyphs on cy rather than
            // placing the baseline there.
            canvas.drawText(value + unit, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }
}
