/*
 * Collapses the main activity's floating add button while the attached list scrolls down, and
 * expands it on scrolling up or on reaching the top. Every value of kind takes the same branch,
 * which requires target to be a CategoryFragment attached to a MainActivity.
 */
package app.scroll

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.fragments.CategoryFragment

class ScrollHandler(
    val target: Any,
    val kind: Int,
) : OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            else -> {
                val categoryFragment = target as CategoryFragment
                // A positive dy means scrolling down. Deltas of 10 pixels or less are ignored, so
                // dy = 8 leaves the button unchanged.
                if (dy > 10 && (categoryFragment.requireActivity() as MainActivity).binding.addfab.isExtended) {
                    (categoryFragment.requireActivity() as MainActivity).binding.addfab.shrink()
                }
                if (dy < -10 && !(categoryFragment.requireActivity() as MainActivity).binding.addfab.isExtended) {
                    (categoryFragment.requireActivity() as MainActivity).binding.addfab.extend()
                }
                // A list that cannot scroll up is at its top, so the button is extended whatever
                // dy was.
                if (!recyclerView.canScrollVertically(-1)) {
                    (categoryFragment.requireActivity() as MainActivity).binding.addfab.extend()
                }
            }
        }
    }
}
