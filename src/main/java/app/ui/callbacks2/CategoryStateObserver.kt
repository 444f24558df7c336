package app.ui.callbacks2

import androidx.lifecycle.Observer
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity

/**
 * The category screen's search states, by kind: 0, the view model's networkState (true once a
 * search request ended with an error): loading ends, and a failed first page shows the "No Search
 * Result" panel; 1, the view model's resetSearch (true when the search is closed): the found
 * templates are dropped and the next search starts from page 1, once (the request is spent, so
 * the observers each later page adds do not empty that search's list again).
 */
class CategoryStateObserver(
    private val activity: CategoryItemActivity,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (value as Boolean? != true) return
        when (kind) {
            0 -> {
                activity.isLoading = false
                ViewUtils.hide(activity.binding.flProgressbarLayout)
                if (activity.currentPage == 1) {
                    ViewUtils.show(activity.binding.flNoSearchResult)
                }
            }
            1 -> {
                activity.mViewModel.resetSearch.value = false
                activity.currentPage = 1
                // The results adapter exists only once a search was submitted.
                try {
                    val adapter = activity.adLoader
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                } catch (e: UninitializedPropertyAccessException) {
                }
            }
            else -> throw IllegalArgumentException("CategoryStateObserver kind $kind")
        }
    }
}
