/*
 * Two-stage runnable that reapplies a curve radius to a text sticker in VideoStoryActivity. Mode
 * 0, set by the first constructor, only reposts a mode 1 copy onto the sticker view's queue. Mode
 * 1, set by the second constructor, logs the owner's width, prepares the sticker for seeking,
 * applies the radius as progress, and then posts a RelayoutRunnable. The order of the constructor
 * arguments, not a flag, decides the mode.
 */
package app.ui.callbacks2;

import android.util.Log;
import android.view.View;

import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity;

import app.sticker.BaseTextSticker;
import app.sticker.RelayoutRunnable;
import app.sticker.StickerItemView;

public final class StickerCurveRunnable implements Runnable {
    public final int mode;
    public final StickerItemView owner;
    public final VideoStoryActivity activity;
    public final int radius;

    public StickerCurveRunnable(StickerItemView stickerItemView, VideoStoryActivity videoStoryActivity, int i) {
        this.mode = 0;
        this.owner = stickerItemView;
        this.activity = videoStoryActivity;
        this.radius = i;
    }

    public StickerCurveRunnable(VideoStoryActivity videoStoryActivity, StickerItemView stickerItemView, int i) {
        this.mode = 1;
        this.activity = videoStoryActivity;
        this.owner = stickerItemView;
        this.radius = i;
    }

    @Override
    public final void run() {
        int i = this.radius;
        StickerItemView owner = this.owner;
        VideoStoryActivity videoStoryActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i2 = VideoStoryActivity.initialState;
                View textStickerOrNull = owner.getTextStickerOrNull();
                if (textStickerOrNull != null) {
                    // Posting onto the sticker view defers the curve work until the current
                    // message has finished, and passes the same radius on unchanged.
                    textStickerOrNull.post(new StickerCurveRunnable(videoStoryActivity, owner, i));
                    return;
                }
                return;
            default:
                int i3 = VideoStoryActivity.initialState;
                Log.d(videoStoryActivity.screenTag, "addTextSticker: CURVE " + owner.getWidth());
                BaseTextSticker textStickerOrNull2 = owner.getTextStickerOrNull();
                // Each step fetches the sticker again and skips itself if none is present, so a
                // sticker removed midway ends the work silently.
                if (textStickerOrNull2 != null) {
                    textStickerOrNull2.prepareSeek();
                }
                BaseTextSticker textStickerOrNull3 = owner.getTextStickerOrNull();
                if (textStickerOrNull3 != null) {
                    BaseTextSticker.applyProgress(textStickerOrNull3, i);
                }
                View textStickerOrNull4 = owner.getTextStickerOrNull();
                if (textStickerOrNull4 != null) {
                    // The relayout is queued behind the radius change rather than run inline.
                    textStickerOrNull4.post(new RelayoutRunnable(owner, 5));
                    return;
                }
                return;
        }
    }
}
