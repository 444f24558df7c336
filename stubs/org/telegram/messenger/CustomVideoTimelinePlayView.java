// Stand-in for the video trim timeline view org.telegram.messenger.CustomVideoTimelinePlayView: a strip with a left and a
// right handle that the user drags to choose a range (fractions 0..1 of the clip) and a play cursor inside it.
package org.telegram.messenger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomVideoTimelinePlayView extends View {
    private float leftProgress = 0f;
    private float rightProgress = 1f;
    private float playProgress = 0f;
    private int dragging; // 0 none, 1 left handle, 2 right handle
    private final float handleWidth;
    private final Paint rangePaint = new Paint();
    private final Paint handlePaint = new Paint();
    private final Paint cursorPaint = new Paint();
    // The object the app hands the timeline as its listener (the app's class implements no timeline callback).
    // It is only kept: the stand-in reports no drags to it; the app reads the range through getLeft/RightProgress.
    public Object listener;

    public CustomVideoTimelinePlayView(Context context) {
        this(context, null);
    }

    public CustomVideoTimelinePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleWidth = 12f * density;
        rangePaint.setColor(Color.argb(80, 255, 255, 255));
        handlePaint.setColor(Color.WHITE);
        cursorPaint.setColor(Color.RED);
        cursorPaint.setStrokeWidth(2f * density);
    }

    public float getLeftProgress() {
        return leftProgress;
    }

    public float getRightProgress() {
        return rightProgress;
    }

    /** The play cursor, a fraction of the chosen range. */
    public void setProgress(float progress) {
        playProgress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    private float track() {
        return Math.max(1f, getWidth() - 2 * handleWidth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float fraction = Math.max(0f, Math.min(1f, (event.getX() - handleWidth) / track()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float left = handleWidth + leftProgress * track();
                float right = handleWidth + rightProgress * track();
                dragging = Math.abs(event.getX() - left) <= Math.abs(event.getX() - right) ? 1 : 2;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) leftProgress = Math.min(fraction, rightProgress);
                if (dragging == 2) rightProgress = Math.max(fraction, leftProgress);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = handleWidth + leftProgress * track();
        float right = handleWidth + rightProgress * track();
        float h = getHeight();
        canvas.drawRect(left, 0f, right, h, rangePaint);
        canvas.drawRect(left - handleWidth, 0f, left, h, handlePaint);
        canvas.drawRect(right, 0f, right + handleWidth, h, handlePaint);
        float x = left + (right - left) * playProgress;
        canvas.drawLine(x, 0f, x, h, cursorPaint);
    }
}
