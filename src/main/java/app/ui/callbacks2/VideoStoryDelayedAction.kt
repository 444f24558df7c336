package app.ui.callbacks2

import android.widget.ImageButton
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity

/**
 * The end of the video editor's short button locks (VideoStoryCallback posts it 2 s after a tap):
 * kind 8 enables Back again (locked while the edit options open), kind 9 enables Edit again
 * (locked while the export starts). The last slot is the compiled constructor's unused marker.
 */
class VideoStoryDelayedAction(
    private val activity: VideoStoryActivity,
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte
) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (activity.getBinding().layoutContent.btnBack as ImageButton).isEnabled = true
            9 -> (activity.getBinding().layoutContent.btnEdit as ImageButton).isEnabled = true
            else -> throw IllegalArgumentException("VideoStoryDelayedAction kind $kind")
        }
    }
}
