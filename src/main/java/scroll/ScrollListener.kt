package scroll

import androidx.core.widget.NestedScrollView
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity

/**
 * Pages the search results (kind 19): once the results are scrolled to their end, the next page
 * of [query] is asked for, unless one is loading or the last page came.
 */
class ScrollListener(
    private val kind: Int,
    private val activity: SearchDataActivity,
    private val query: String,
) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val content = view.getChildAt(view.childCount - 1) ?: return
        if (content.bottom - (view.height + scrollY) > 0) return
        if (activity.isLoading || activity.isLastPage) return
        activity.isLoading = true
        activity.page = activity.page + 1
        activity.loadTemplates(activity.page, query)
    }
}
