package tasks

import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity

/**
 * The video editor's playback tick (kind 26): while the video plays, the sticker page is redrawn
 * about 30 times a second so that the stickers keep step with the picture.
 */
class ProgressRunnable(private val activity: VideoStoryActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isPaused) return
        activity.getStickerView().invalidate()
        activity.mHandler.postDelayed(this, 33L)
    }
}
