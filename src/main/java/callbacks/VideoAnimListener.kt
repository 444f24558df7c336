package callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.brirevio.design.digital.businessadsmaker.fragments.VideoFragment

/**
 * Kind 3, end of the video page's growing reveal (the page is covered for the search screen): the
 * page is no longer revealed, so coming back shrinks the reveal again.
 */
class VideoAnimListener(private val fragment: VideoFragment, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            3 -> fragment.isRevealed = false
            else -> throw IllegalArgumentException("VideoAnimListener kind $kind")
        }
    }
}
