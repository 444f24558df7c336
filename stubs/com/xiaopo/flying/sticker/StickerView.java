// Stand-in for the sticker view library's com.xiaopo.flying.sticker.StickerView: shows stickers over its children; a
// touch picks the top sticker under the finger, one finger moves it, two fingers scale and turn it; the listener hears
// the touch and the end of each move or zoom, and the current sticker's outline shows when the border is on.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    /** Told when a sticker is touched and when a move or a zoom of it ends. */
    public interface OnStickerOperationListener {
        /**
         * Three callbacks here; the library's listener also reports added, clicked, deleted,
         * flipped and double-tapped stickers.
         */
        void onStickerTouchedDown(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker current;
    private OnStickerOperationListener listener;
    private boolean showBorder;
    private boolean zoomed;
    private final Paint borderPaint = new Paint();
    private float lastX;
    private float lastY;
    private float lastSpan;
    private float lastAngle;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    /** Whether the current sticker's outline is drawn. */
    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /** Adds the sticker fitted inside the view and centred, and makes it the current one. */
    public StickerView addSticker(Sticker sticker) {
        // Fits at once, never enlarging; the library waits for layout and scales to half the
        // fitting size, enlarging small stickers.
        float scale = Math.min(1f, Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()));
        if (scale <= 0f) scale = 1f;
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        current = sticker;
        invalidate();
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (showBorder && current != null) {
            float w = current.getWidth();
            float h = current.getHeight();
            float[] p = {0, 0, w, 0, w, h, 0, h};
            current.getMatrix().mapPoints(p);
            for (int i = 0; i < 8; i += 2) canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], borderPaint);
        }
    }

    /**
     * No onInterceptTouchEvent here, so a child that takes a touch keeps it; the library
     * intercepts a down that lands on a sticker or icon.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = null;
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        current = stickers.get(i);
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                zoomed = false;
                if (current != null && listener != null) listener.onStickerTouchedDown(current);
                invalidate();
                return current != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastSpan = span(event);
                    lastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) return false;
                if (event.getPointerCount() >= 2) {
                    float span = span(event);
                    float angle = angle(event);
                    float cx = (event.getX(0) + event.getX(1)) / 2f;
                    float cy = (event.getY(0) + event.getY(1)) / 2f;
                    if (lastSpan > 0f) current.getMatrix().postScale(span / lastSpan, span / lastSpan, cx, cy);
                    current.getMatrix().postRotate(angle - lastAngle, cx, cy);
                    lastSpan = span;
                    lastAngle = angle;
                    zoomed = true;
                } else {
                    current.getMatrix().postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return true;
            case MotionEvent.ACTION_UP:
                if (current != null && listener != null) {
                    // Zoom end comes at the last lift and a tap counts as a drag; the library
                    // reports zoom end as the second finger lifts, a tap as a click.
                    if (zoomed) listener.onStickerZoomFinished(current); else listener.onStickerDragFinished(current);
                }
                return current != null;
            default:
                return current != null;
        }
    }

    private static float span(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
