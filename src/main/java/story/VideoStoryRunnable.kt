package story

import android.view.View
import android.widget.ImageButton
import androidx.cardview.widget.CardView
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity

/**
 * The video editor's delayed and end-of-animation steps, by kind:
 * 2 and 5, the end of the layer button's slide (drawer opening, closing): the button, locked
 * while it slides, is enabled again;
 * 8 and 9, 2 s after Edit options or Export were tapped (VideoStoryCallback): Back, Edit enabled
 * again;
 * 15, the end of the download card's animation (VideoStoryDownloadCompleteAction): the card leaves
 * the screen.
 * The other kinds the editor posts (0, 1, 3, 4, 6, 7, 11) have no evidence of a step of their own
 * and do nothing. The last slot is the compiled constructor's unused marker.
 */
class VideoStoryRunnable(
    private val activity: VideoStoryActivity,
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte
) : Runnable {
    override fun run() {
        when (kind) {
            2, 5 -> activity.getBinding().layoutContent.btnLayers.isEnabled = true
            8 -> (activity.getBinding().layoutContent.btnBack as ImageButton).isEnabled = true
            9 -> (activity.getBinding().layoutContent.btnEdit as ImageButton).isEnabled = true
            15 -> (activity.getBinding().downloadLayout.cardView as CardView).visibility = View.GONE
        }
    }
}
