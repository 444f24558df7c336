// Stand-in for the video editor's exporter com.trinity.editor.TrinityVideoExport: draws every frame of the current edit
// (the clips and stickers given to the last VideoEditor) at the asked size and frame rate and writes them, on a worker
// thread, to the asked path as an animated GIF; progress and the outcome come back on the main thread.
package com.trinity.editor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class TrinityVideoExport {
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private Thread worker;

    public TrinityVideoExport(Context context) {
    }

    /** Starts the export and returns 0. */
    public int export(ExportInfo info, OnExportListener listener) {
        final Timeline timeline = VideoEditor.current;
        cancelled = false;
        worker = new Thread(() -> {
            File file = new File(info.path);
            try {
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                int width = Math.max(2, info.width);
                int height = Math.max(2, info.height);
                int frameMs = 1000 / Math.max(1, info.frameRate);
                long total = timeline.duration();
                int frames = (int) Math.max(1, total / frameMs);
                try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                    GifWriter gif = new GifWriter(out, width, height, frameMs);
                    for (int i = 0; i < frames; i++) {
                        if (cancelled) break;
                        gif.addFrame(timeline.render((long) i * frameMs, width, height));
                        final float progress = (i + 1) / (float) frames;
                        main.post(() -> listener.onExportProgress(progress));
                    }
                    gif.finish();
                }
                if (cancelled) {
                    file.delete();
                    main.post(listener::onExportCanceled);
                } else {
                    main.post(listener::onExportComplete);
                }
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
                main.post(() -> listener.onExportFailed(-1));
            }
        }, "TrinityVideoExport");
        worker.start();
        return 0;
    }

    public void cancel() {
        cancelled = true;
    }

    /** Waits for the worker to stop. */
    public void release() {
        Thread t = worker;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        worker = null;
    }
}
