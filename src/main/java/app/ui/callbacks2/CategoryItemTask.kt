/*
 * Runnable that carries out one of four deferred actions on a CategoryItemActivity, picked by the
 * type fixed at construction: 0 loads the query page, 1 hides the loading view, 2 resets the
 * search view's focus listener, and any other value switches the pager to swipe mode.
 * ProgressObserver posts type 1 with a delay.
 */
package app.ui.callbacks2

import app.core.dispatch.ViewUtils
import app.util2.PagerMode
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity
import listeners.SearchFocusListener

class CategoryItemTask(private val activity: CategoryItemActivity, private val type: Int) : Runnable {

    override fun run() {
        val activity = activity
        when (type) {
            0 -> {
                // Type 0 needs query to be non-null, or the !! throws. The adLoader flag and
                // isSearching are reset only after loadQueryPage returns.
                val i: String = activity.query!!
                activity.loadQueryPage(activity.currentPage, i)
                val maybe = activity.adLoader
                if (maybe != null) {
                    maybe.listLoaded = false
                }
                activity.isSearching = false
            }
            1 -> {
                ViewUtils.hide(activity.binding.loadingView)
            }
            2 -> {
                activity.binding.searchView?.clearFocus()
                // The new SearchFocusListener is attached after clearFocus, so it does not receive
                // that focus change.
                activity.binding.searchView.setOnQueryTextFocusChangeListener(SearchFocusListener(activity, 2))
            }
            else -> {
                activity.pagerMode = PagerMode.SWIPE
            }
        }
    }

}
