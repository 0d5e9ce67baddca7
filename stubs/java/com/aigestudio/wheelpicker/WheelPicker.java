// Stand-in for aigestudio WheelPicker (not served by a Maven registry here).
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items around the selected one, one row each. A vertical drag scrolls by whole rows
 * and a tap on a row picks it; either way the new position goes to onWheelSelected.
 */
public class WheelPicker extends View {
    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);
        void onWheelSelected(int position);
        void onWheelScrollStateChanged(int state);
    }

    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int selected;
    private float downY;
    private OnWheelChangeListener listener;

    public WheelPicker(Context context) { this(context, null); }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size is fixed at 16sp and no wheel attributes from XML are read, whereas the
        // library takes item text size, colours and data from its styled attributes.
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getCurrentItemPosition() { return selected; }

    public void setOnWheelChangeListener(OnWheelChangeListener l) { listener = l; }

    private float rowHeight() { return paint.getTextSize() * 2; }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = rowHeight(), cy = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            float y = cy + (i - selected) * h;
            if (y < -h || y > getHeight() + h) continue;
            paint.setAlpha(i == selected ? 255 : 110);
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                if (listener != null) listener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (listener != null) listener.onWheelScrolled((int) (e.getY() - downY));
                return true;
            // On release this stub jumps straight to the new row with no fling or settling
            // animation, so the library's separate scrolling state is never reported.
            case MotionEvent.ACTION_UP:
                float dy = e.getY() - downY;
                int rows = Math.abs(dy) < rowHeight() / 2
                        ? Math.round((e.getY() - getHeight() / 2f) / rowHeight())
                        : -Math.round(dy / rowHeight());
                if (!data.isEmpty()) {
                    selected = Math.max(0, Math.min(selected + rows, data.size() - 1));
                    invalidate();
                    if (listener != null) listener.onWheelSelected(selected);
                }
                if (listener != null) listener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                return true;
        }
        return super.onTouchEvent(e);
    }
}
