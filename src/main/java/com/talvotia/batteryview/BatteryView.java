/*
 * Draws a horizontal battery icon and fills it to a level that setValue clamps to 0–100. Sizes
 * scale with the view, so with width 120 and height 60 the outline runs from x=5 to x=105, the cap
 * from 105 to 120, and a level of 50 fills x=10 to x=55.
 */
package com.talvotia.batteryview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery outline filled to the remaining capacity (0-100): green, orange below 50, red below 20.
 */
public class BatteryView extends View {
    /**
     * Reused on every draw instead of being allocated in onDraw; its style and colour are reset
     * each time before use.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mValue;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(int value) {
        // Clamps the input, so 150 is stored as 100 and -5 as 0, which keeps the fill width
        // between empty and full.
        mValue = Math.max(0, Math.min(100, value));
        // Asks for a redraw so the new level and colour appear.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke width is a twelfth of the height and the terminal cap is a twelfth of the
        // width; for 120x60 that gives stroke 5 and cap 10.
        float stroke = getHeight() / 12f, cap = getWidth() / 12f;
        // Right edge of the body, leaving room for the cap and the stroke: 120 - 10 - 5 = 105.
        float right = getWidth() - cap - stroke;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.DKGRAY);
        mRect.set(stroke, stroke, right, getHeight() - stroke);
        canvas.drawRoundRect(mRect, stroke, stroke, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // Drawn while the colour is still dark grey, so the terminal matches the outline, spanning
        // the middle third of the height.
        canvas.drawRect(right, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, mPaint);
        // Under 20 is red and 20–49 is orange; 50 and above is green.
        mPaint.setColor(mValue < 20 ? Color.RED : mValue < 50 ? Color.rgb(255, 152, 0) : Color.rgb(76, 175, 80));
        float inner = 2 * stroke;
        // The fill starts two strokes in and its full width is right - stroke - inner; for 120x60
        // that is 105 - 5 - 10 = 90, so a level of 50 ends at 10 + 45 = 55.
        canvas.drawRect(inner, inner, inner + (right - stroke - inner) * mValue / 100f, getHeight() - inner, mPaint);
    }
}
