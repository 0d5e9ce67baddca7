// Stand-in for azhon appupdate 2.x (the 2.x API is not served by a Maven registry).
package com.azhon.appupdate.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A bar filled in proportion to progress/max. */
public class NumberProgressBar extends View {
    private final Paint paint = new Paint();
    private int max = 100, progress;

    public NumberProgressBar(Context context) { this(context, null); }
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3498DB);
    }

    public void setMax(int max) { if (max > 0) { this.max = max; invalidate(); } }
    public void setProgress(int progress) { this.progress = Math.max(0, Math.min(progress, max)); invalidate(); }
    public int getProgress() { return progress; }

    @Override protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * (float) progress / max, getHeight(), paint);
    }
}
