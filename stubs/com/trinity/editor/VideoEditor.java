// Stand-in for the video editor com.trinity.editor.VideoEditor: keeps the clips and stickers of an edit and plays them
// back on a SurfaceView, frame by frame, reporting the play position. TrinityVideoExport writes the same edit to a file.
package com.trinity.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class VideoEditor {
    private static final long FRAME_MS = 40;

    /** The edit of the last editor made; an export writes it. */
    static Timeline current = new Timeline();

    private final Timeline timeline = new Timeline();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SurfaceView surfaceView;
    private OnRenderListener renderListener;
    private OnVideoOperationListener operationListener;
    private boolean playing;
    private boolean repeat;
    private long position;
    private long lastTick;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            long now = SystemClock.uptimeMillis();
            position += now - lastTick;
            lastTick = now;
            long total = timeline.duration();
            boolean end = position >= total;
            if (end) position = total;
            drawFrame();
            if (renderListener != null) renderListener.onPlaybackProgress(position, total, end);
            if (end) {
                if (repeat) {
                    position = 0;
                } else {
                    playing = false;
                    if (operationListener != null) operationListener.onPlaybackComplete();
                    return;
                }
            }
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public VideoEditor(Context context) {
        current = timeline;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setOnRenderListener(OnRenderListener listener) {
        renderListener = listener;
    }

    public void setVideoOperationListener(OnVideoOperationListener listener) {
        operationListener = listener;
    }

    public void setFrameSize(int width, int height) {
        timeline.frameWidth = width;
        timeline.frameHeight = height;
    }

    /** Appends a clip and returns its index. */
    public int insertClip(MediaClip clip) {
        timeline.clips.add(clip);
        return timeline.clips.size() - 1;
    }

    /** Puts a clip in place of the one at index (appends it past the end); returns 0. */
    public int replaceClip(int index, MediaClip clip) {
        if (index >= 0 && index < timeline.clips.size()) {
            timeline.clips.set(index, clip);
        } else {
            timeline.clips.add(clip);
        }
        return 0;
    }

    /** Adds a sticker described by JSON (see Timeline) shown over the whole edit; returns its id. */
    public int addSticker(String json) {
        return timeline.addSticker(json);
    }

    /** Shows the sticker only from start to end (milliseconds). */
    public void updateSticker(int start, int end, int id) {
        Timeline.StickerEntry s = timeline.stickers.get(id);
        if (s != null) {
            s.start = start;
            s.end = end;
        }
    }

    public void updateStickerConfig(String json, int id) {
        Timeline.StickerEntry s = timeline.stickers.get(id);
        if (s != null) s.json = json;
    }

    public void deleteSticker(int id) {
        timeline.stickers.remove(id);
    }

    /** Removes the action (here, the animated sticker) with this id. */
    public void deleteAction(int id) {
        timeline.stickers.remove(id);
    }

    public void releaseSticker() {
        timeline.stickers.clear();
    }

    /** Plays from the start; returns 0. */
    public int play(boolean repeat) {
        this.repeat = repeat;
        position = 0;
        playing = true;
        lastTick = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.post(tick);
        return 0;
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (playing) return;
        playing = true;
        lastTick = SystemClock.uptimeMillis();
        handler.post(tick);
    }

    public void stop() {
        pause();
        position = 0;
    }

    public void destroy() {
        stop();
        surfaceView = null;
        renderListener = null;
        operationListener = null;
    }

    private void drawFrame() {
        if (surfaceView == null || surfaceView.getWidth() == 0 || surfaceView.getHeight() == 0) return;
        SurfaceHolder holder = surfaceView.getHolder();
        if (holder.getSurface() == null || !holder.getSurface().isValid()) return;
        Bitmap frame = timeline.render(position, surfaceView.getWidth(), surfaceView.getHeight());
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) return;
        try {
            canvas.drawBitmap(frame, 0f, 0f, null);
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
