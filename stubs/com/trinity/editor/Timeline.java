// Part of the stand-in for the video editor (com.trinity.editor): the clips and stickers of an edit, and the drawing of
// the frame at a given time (clip picture scaled to fill, stickers drawn over it while their time range lasts).
package com.trinity.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

final class Timeline {
    static final class StickerEntry {
        String json;
        long start;
        long end = Long.MAX_VALUE;

        StickerEntry(String json) {
            this.json = json;
        }
    }

    final List<MediaClip> clips = new ArrayList<>();
    final Map<Integer, StickerEntry> stickers = new LinkedHashMap<>();
    int frameWidth;
    int frameHeight;
    private int nextStickerId = 1;

    int addSticker(String json) {
        int id = nextStickerId++;
        stickers.put(id, new StickerEntry(json));
        return id;
    }

    long duration() {
        long total = 0;
        for (MediaClip clip : clips) {
            total += Math.max(0, clip.timeRange.getEnd() - clip.timeRange.getStart());
        }
        if (total == 0) {
            for (StickerEntry s : stickers.values()) {
                if (s.end != Long.MAX_VALUE) total = Math.max(total, s.end);
            }
        }
        return total > 0 ? total : 5000;
    }

    Bitmap render(long timeMs, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.BLACK);
        long offset = 0;
        for (MediaClip clip : clips) {
            long length = clip.timeRange.getEnd() - clip.timeRange.getStart();
            if (timeMs < offset + length || clip == clips.get(clips.size() - 1)) {
                Bitmap picture = picture(clip.path, clip.timeRange.getStart() + timeMs - offset);
                if (picture != null) {
                    float scale = Math.max(width / (float) picture.getWidth(), height / (float) picture.getHeight());
                    Matrix m = new Matrix();
                    m.setScale(scale, scale);
                    m.postTranslate((width - picture.getWidth() * scale) / 2f, (height - picture.getHeight() * scale) / 2f);
                    canvas.drawBitmap(picture, m, new Paint(Paint.FILTER_BITMAP_FLAG));
                }
                break;
            }
            offset += length;
        }
        for (StickerEntry s : stickers.values()) {
            if (timeMs >= s.start && timeMs <= s.end) drawSticker(canvas, s.json, width, height);
        }
        return out;
    }

    /**
     * A sticker's JSON gives its picture file ("path"), its box in the editor's view ("x", "y", "width", "height"),
     * its turn in degrees ("rotation") and the size of that view ("parentWidth", "parentHeight").
     */
    private void drawSticker(Canvas canvas, String json, int width, int height) {
        try {
            JSONObject o = new JSONObject(json);
            Bitmap picture = picture(o.optString("path"), 0);
            if (picture == null) return;
            double parentWidth = o.optDouble("parentWidth", frameWidth > 0 ? frameWidth : width);
            double parentHeight = o.optDouble("parentHeight", frameHeight > 0 ? frameHeight : height);
            float sx = (float) (width / parentWidth);
            float sy = (float) (height / parentHeight);
            float w = (float) o.optDouble("width", picture.getWidth()) * sx;
            float h = (float) o.optDouble("height", picture.getHeight()) * sy;
            float x = (float) o.optDouble("x", 0) * sx;
            float y = (float) o.optDouble("y", 0) * sy;
            Matrix m = new Matrix();
            m.setScale(w / picture.getWidth(), h / picture.getHeight());
            m.postRotate((float) o.optDouble("rotation", 0), w / 2f, h / 2f);
            m.postTranslate(x, y);
            canvas.drawBitmap(picture, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final Map<String, Bitmap> pictures = new LinkedHashMap<>();

    /** A still picture is read once; a video gives its frame at the time asked. */
    private Bitmap picture(String path, long timeMs) {
        if (path == null || path.isEmpty()) return null;
        Bitmap cached = pictures.get(path);
        if (cached != null) return cached;
        Bitmap still = BitmapFactory.decodeFile(path);
        if (still != null) {
            pictures.put(path, still);
            return still;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing was opened
            }
        }
    }
}
