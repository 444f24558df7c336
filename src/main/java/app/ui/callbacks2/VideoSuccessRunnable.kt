package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity

/**
 * Posted on the main thread once the video template is exported (VideoStoryCallback's success
 * branch): runs [VideoStorySaveAction] at the same step for the exported [path], which opens the
 * result screen (after a rewarded ad unless subscribed).
 */
class VideoSuccessRunnable(
    private val step: Int,
    private val activity: VideoStoryActivity,
    private val path: String
) : Runnable {
    override fun run() {
        VideoStorySaveAction(step, activity, path).invoke()
    }
}
