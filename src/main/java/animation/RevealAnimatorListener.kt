package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.brirevio.design.digital.businessadsmaker.fragments.CategoryFragment

/**
 * Kind 1, end of the home page's shrinking reveal: the reveal layer is hidden and the page counts
 * as revealed.
 */
class RevealAnimatorListener(
    private val fragment: CategoryFragment,
    private val revealView: View,
    private val kind: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            1 -> {
                revealView.visibility = View.GONE
                fragment.enterRevealed = true
            }
            else -> throw IllegalArgumentException("RevealAnimatorListener kind $kind")
        }
    }
}
