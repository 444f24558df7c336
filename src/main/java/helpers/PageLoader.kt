package helpers

import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity

/**
 * Loads the category list's current page (kind 0), posted once the list was scrolled to its end
 * and the page number advanced.
 */
class PageLoader(private val activity: CategoryItemActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        activity.loadQueryPage(activity.currentPage, activity.query)
    }
}
