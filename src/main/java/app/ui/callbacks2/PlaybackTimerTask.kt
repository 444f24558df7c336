package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.TrimActivity
import java.util.TimerTask

/**
 * The trim screen's playback watch (every 100 ms while the clip plays): once playback passes the
 * end of the selected range, the timer stops and the clip pauses back at the range start
 * (TrimActivityTask's pause step).
 */
class PlaybackTimerTask(private val activity: TrimActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            val videoView = activity.vodeoView ?: return@runOnUiThread
            if (videoView.isPlaying && videoView.currentPosition >= activity.endTime) {
                activity.timer?.cancel()
                TrimActivityTask(activity, 4).run()
            }
        }
    }
}
