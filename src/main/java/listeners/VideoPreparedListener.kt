package listeners

import android.media.MediaPlayer
import com.brirevio.design.digital.businessadsmaker.fragments.ViewFragment

/**
 * Kind 2, the result page's video is ready: it plays in a loop, as a preview of the saved video.
 */
class VideoPreparedListener(private val fragment: ViewFragment, private val kind: Int) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        when (kind) {
            2 -> player.isLooping = true
            else -> throw IllegalArgumentException("VideoPreparedListener kind $kind")
        }
    }
}
