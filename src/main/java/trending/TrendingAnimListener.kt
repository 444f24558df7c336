package trending

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.Log
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment

/**
 * Kind 2, end of the trending page's growing reveal (TrendingFragment.animateReveal(false)): the
 * close button, disabled by its click (TrendingToggleListener), takes clicks again, as the
 * shrinking reveal's end does (FragmentAnimListener 3).
 */
class TrendingAnimListener(private val fragment: TrendingFragment, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            2 -> {
                Log.d(fragment.className, "onAnimationEnd: true onAnimationEnd ")
                fragment.closeButton?.isEnabled = true
            }
            else -> throw IllegalArgumentException("TrendingAnimListener kind $kind")
        }
    }
}
