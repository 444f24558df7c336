package app.ui.callbacks2

import android.view.View
import app.core.dispatch.ViewUtils
import app.util2.AppUtils
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity
import com.brirevio.design.digital.businessadsmaker.fragments.CardItemFragment
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel

/**
 * The category screen's search observers and buttons, by kind: 0, a page of found templates
 * (the view model's searchResults): page 1 replaces the results, later pages are appended, the
 * rows can be tapped, the loading ends and the empty state follows the results;
 * 1, the view model's query, kept as the screen's query ("" once the search is closed);
 * 2, the connection state, kept in the flag the search and back steps read (isFromAllCategories):
 * back online hides the error layout, offline shows it;
 * 3, the back button: the screen's back handling; 4, the error layout's retry: the layout (and
 * the category page's under it) goes once a connection is there again.
 */
class CategoryActionHandler(
    private val activity: CategoryItemActivity,
    private val kind: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val results = value as ArrayList<ImageDataModel>? ?: return Unit
                activity.isLoading = false
                val adapter = activity.adLoader
                if (activity.currentPage == 1) {
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                    // the replaced list takes this answer: every loadQueryPage adds observers, which
                    // are handed the last answer at once and had spent the adapter's one-time listLoaded
                    adapter.listLoaded = false
                }
                adapter.appendItems(results)
                // the listed rows open when tapped: a query list starts with its tap gate shut, and
                // appendItems shuts it
                adapter.clickEnabled = true
                // the search has ended: its loading goes, and whether it found nothing decides the
                // "No Search Result" panel (the screen's searchVisibility observer)
                ViewUtils.hide(activity.binding.flProgressbarLayout)
                activity.searchVisibility.value = adapter.items.isEmpty()
            }
            1 -> activity.query = value as String? ?: ""
            2 -> {
                val connected = value as Boolean? ?: return Unit
                activity.isFromAllCategories = connected
                if (connected) {
                    activity.binding.errorContainer1.requestLayout()
                    ViewUtils.hide(activity.binding.errorContainer1)
                } else {
                    activity.showErrorView()
                }
            }
            3 -> activity.onBackPressed()
            4 -> {
                value as View
                if (AppUtils.isInternetAvailable(activity)) {
                    ViewUtils.hide(activity.binding.errorContainer1)
                    // and the category page's own block under it, whose connection state may not have come yet
                    for (page in activity.supportFragmentManager.fragments.filterIsInstance<CardItemFragment>()) {
                        ViewUtils.hide(page.binding.errorContainer)
                    }
                }
            }
            else -> throw IllegalArgumentException("CategoryActionHandler kind $kind")
        }
        return Unit
    }
}
