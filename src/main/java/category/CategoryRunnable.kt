package category

import android.content.Intent
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import com.brirevio.design.digital.businessadsmaker.fragments.CategoryFragment

/**
 * Kind 1: opens the search screen while the home page's growing reveal is still running.
 */
class CategoryRunnable(private val fragment: CategoryFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> if (fragment.isAdded) {
                fragment.startActivity(Intent(fragment.requireContext(), SearchDataActivity::class.java))
            }
            else -> throw IllegalArgumentException("CategoryRunnable kind $kind")
        }
    }
}
