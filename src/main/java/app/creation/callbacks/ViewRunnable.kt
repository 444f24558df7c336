package app.creation.callbacks

import com.brirevio.design.digital.businessadsmaker.fragments.ViewFragment
import com.brirevio.design.digital.businessadsmaker.universalVideoView.UniversalVideoViewOld

/**
 * Posted to the result page's video view once it is laid out: kind 1, after the video was set,
 * starts it; kind 0, on every resume, starts it again unless it is already playing.
 */
class ViewRunnable(private val fragment: ViewFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        val video = fragment.binding.videoView as UniversalVideoViewOld
        when (kind) {
            0, 1 -> if (!video.isPlaying) video.resumePlayback()
            else -> throw IllegalArgumentException("ViewRunnable kind $kind")
        }
    }
}
