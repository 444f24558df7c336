package callbacks

import android.content.Intent
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import com.brirevio.design.digital.businessadsmaker.fragments.VideoFragment

/**
 * The video page's delayed steps, by [kind]: 0, after a resume: the reveal shrinks away unless the
 * page is already revealed; 1, during the growing reveal: the search screen opens.
 */
class VideoRunnable(private val fragment: VideoFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        when (kind) {
            0 -> if (!fragment.isRevealed) fragment.animateReveal(true)
            1 -> fragment.startActivity(Intent(fragment.requireContext(), SearchDataActivity::class.java))
            else -> throw IllegalArgumentException("VideoRunnable kind $kind")
        }
    }
}
