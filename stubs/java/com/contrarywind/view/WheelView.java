// Stand-in for Android-PickerView / WheelView (contrarywind; not served by a Maven registry here).
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Shows the adapter's items around the current one between two divider lines. A vertical drag
 * scrolls by whole rows (wrapping when cyclic) and a tap on a row picks it; the new index goes
 * to onItemSelected.
 */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), divider = new Paint();
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int current, centerColor = 0xFF2A2A2A;
    private float downY;

    public WheelView(Context context) { this(context, null); }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
        divider.setColor(0xFFD5D5D5);
    }

    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; }
    public void setAdapter(WheelAdapter adapter) { this.adapter = adapter; invalidate(); }
    public void setCurrentItem(int index) { current = index; invalidate(); }
    public void setOnItemSelectedListener(OnItemSelectedListener l) { listener = l; }
    public void setTextSize(float sp) { paint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity); }
    public void setTextColorCenter(int color) { centerColor = color; }
    public void setDividerColor(int color) { divider.setColor(color); }

    private int count() { return adapter == null ? 0 : adapter.getItemsCount(); }

    public int getCurrentItem() { return count() == 0 ? 0 : Math.max(0, Math.min(current, count() - 1)); }

    private float rowHeight() { return paint.getTextSize() * 2; }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float h = rowHeight(), cy = getHeight() / 2f;
        canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, divider);
        canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, divider);
        // A fixed seven rows are drawn. The real wheel lets setItemsVisibleCount choose how many
        // rows show.
        for (int row = -3; row <= 3 && n > 0; row++) {
            int i = getCurrentItem() + row;
            if (cyclic) i = ((i % n) + n) % n;
            else if (i < 0 || i >= n) continue;
            paint.setColor(row == 0 ? centerColor : Color.GRAY);
            // Items are drawn with String.valueOf. The real wheel also asks IPickerViewData items
            // for their pickerViewText.
            canvas.drawText(String.valueOf(adapter.getItem(i)), getWidth() / 2f, cy + row * h - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            return true;
        }
        if (e.getAction() != MotionEvent.ACTION_UP || count() == 0) return super.onTouchEvent(e);
        float dy = e.getY() - downY;
        // Nothing moves until the finger lifts, and there is no smooth scrolling or fling as in
        // the real wheel. A drag of under half a row counts as a tap on the row at that height.
        int rows = Math.abs(dy) < rowHeight() / 2
                ? Math.round((e.getY() - getHeight() / 2f) / rowHeight()) : -Math.round(dy / rowHeight());
        int n = count(), next = getCurrentItem() + rows;
        current = cyclic ? ((next % n) + n) % n : Math.max(0, Math.min(next, n - 1));
        invalidate();
        if (listener != null) listener.onItemSelected(current);
        return true;
    }
}
