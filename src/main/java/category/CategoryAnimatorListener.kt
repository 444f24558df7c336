package category

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.brirevio.design.digital.businessadsmaker.fragments.CategoryFragment

/**
 * Kind 0, end of the growing reveal (the page is covered for the search screen): the page is no
 * longer revealed, so coming back shrinks the reveal again.
 */
class CategoryAnimatorListener(private val fragment: CategoryFragment, private val kind: Int) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> fragment.enterRevealed = false
            else -> throw IllegalArgumentException("CategoryAnimatorListener kind $kind")
        }
    }
}
