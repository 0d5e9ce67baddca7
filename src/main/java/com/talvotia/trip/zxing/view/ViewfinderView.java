/*
 * On every draw, dims the area around the camera manager's framing rectangle, draws blue corner
 * brackets, and draws a blue scan line that moves 5 pixels further down each time and wraps at the
 * bottom. onDraw schedules its own next invalidation of just the frame area about 20 ms later, so
 * the animation keeps running for as long as the view is drawn. Nothing is drawn until
 * setCameraManager has been called.
 */
package com.talvotia.trip.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.talvotia.trip.zxing.camera.CameraManager;

/**
 * Overlay on the camera preview: dims everything outside the scan window, marks its corners and
 * moves a scan line down through it.
 */
public final class ViewfinderView extends View {

    private static final long FRAME_MS = 20;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    private int lineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a manager, no redraw is scheduled either, so the animation only starts once a
        // manager is set and the view is invalidated again, for example through drawViewfinder.
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int[] location = new int[2];
        getLocationOnScreen(location);
        // The framing rect is in screen coordinates, so it is shifted by the view's on-screen
        // position into canvas coordinates. For a view whose top is at y = 75, frame top 622
        // becomes 547.
        frame.offset(-location[0], -location[1]);
        int width = getWidth(), height = getHeight();
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        // The corner length is a tenth of the frame side, and the bar thickness is a sixth of that
        // but at least 4. A 675 px frame gives 67 and 11.
        int corner = frame.width() / 10, thick = Math.max(4, corner / 6);
        paint.setColor(0xFF3D79FD);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);
        // The line returns to the top once it reaches the frame height. The max keeps the modulo
        // from dividing by zero when the frame has no height.
        lineOffset = (lineOffset + 5) % Math.max(1, frame.height());
        canvas.drawRect(frame.left + thick, frame.top + lineOffset, frame.right - thick, frame.top + lineOffset + 3, paint);
        // Only the frame area is invalidated, because the scan line is the only part that changes
        // between frames.
        postInvalidateDelayed(FRAME_MS, frame.left, frame.top, frame.right, frame.bottom);
    }
}
