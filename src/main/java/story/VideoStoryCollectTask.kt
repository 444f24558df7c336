package story

import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Waits (up to two minutes) for the video editor's template to be ready, cached or downloaded,
 * then starts playing it with the sticker page following the picture.
 */
class VideoStoryCollectTask(
    private val activity: VideoStoryActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repeat(480) {
            if (activity.isFinishing) return
            if (activity.readyLiveData.value == true) {
                runCatching { activity.mVideoEditor.play(false) }
                activity.setPlayState(true)
                activity.mHandler.removeCallbacks(activity.mRunnable)
                activity.mHandler.post(activity.mRunnable)
                return
            }
            delay(250L)
        }
    }
}
