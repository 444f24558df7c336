package media

import android.media.MediaPlayer
import com.brirevio.design.digital.businessadsmaker.activities.TrimActivity

/**
 * The trim screen's video is ready (kind 1): the timeline's scale becomes the video's length,
 * the selection's length and size are shown, and the first frame is displayed.
 */
class PreparedListener(private val activity: TrimActivity, private val kind: Int) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        if (kind != 1) return
        mp.isLooping = false
        activity.durationScale = mp.duration.toFloat()
        activity.updateVideoInfo()
        mp.seekTo(1)
    }
}
