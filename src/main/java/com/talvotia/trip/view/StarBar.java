/*
 * Draws five grey stars, then clips to the width that matches the mark and draws the same stars
 * again in amber, so a fractional mark fills part of a star. When clicking is on, each touch turns
 * its x position into a mark through setStarMark, which clamps and rounds it, redraws and notifies
 * the listener.
 */
package com.talvotia.trip.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条。setclickMark(true) 时可点击/滑动打分，setIntegerMark(true) 时只取整星。
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float starMark;
    private boolean clickMark;
    private boolean integerMark;
    private OnStarChangeListener onStarChangeListener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    public void setclickMark(boolean clickMark) {
        this.clickMark = clickMark;
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setStarMark(float mark) {
        // Clamps to 0..5, so a touch past the last star gives 5 and a drag left of the view gives
        // 0.
        mark = Math.max(0, Math.min(STAR_COUNT, mark));
        // Integer mode rounds up, so 2.1 becomes 3; otherwise one decimal is kept, so 2.46 becomes
        // round(24.6)/10 = 2.5.
        starMark = integerMark ? (float) Math.ceil(mark) : Math.round(mark * 10) / 10f;
        invalidate();
        // The listener fires on every call, including each move event while dragging, even when
        // the value has not changed.
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(starMark);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact height, that height is the star size; otherwise each star is 16 dp. The
        // requested width is five stars, limited by the parent's width spec.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The star size is the smaller of the height and a fifth of the width, which keeps each
        // star square.
        float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        buildStar(size);
        paint.setColor(Color.LTGRAY);
        drawStars(canvas, size);
        canvas.save();
        // The clip width is size times mark: with 40 px stars and a mark of 2.5, the amber layer
        // ends at 100 px, halfway through the third star.
        canvas.clipRect(0, 0, size * starMark, size);
        paint.setColor(Color.parseColor("#FFB400"));
        drawStars(canvas, size);
        canvas.restore();
    }

    private void drawStars(Canvas canvas, float size) {
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(i * size, 0);
            canvas.drawPath(star, paint);
            canvas.restore();
        }
    }

    /** Five-pointed star inscribed in a size x size square. */
    private void buildStar(float size) {
        star.reset();
        // An outer radius of 0.48 of the size leaves a small margin; the inner points lie at 0.4
        // of the outer radius.
        float c = size / 2, outer = size * 0.48f, inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting at -90 degrees so that the first outer point
            // is at the top; even i are outer points and odd i are inner ones.
            double a = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = c + (float) (r * Math.cos(a)), y = c + (float) (r * Math.sin(a));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With clicking off, touches get View's default handling.
        if (!clickMark) {
            return super.onTouchEvent(event);
        }
        float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        // Skips the division while the view has no size yet, before layout.
        if (size > 0) {
            setStarMark(event.getX() / size);
        }
        // Consuming every event, including the first down event, keeps the move events coming, so
        // dragging keeps updating the mark.
        return true;
    }
}
