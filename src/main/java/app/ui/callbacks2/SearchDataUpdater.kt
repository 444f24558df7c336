/*
 * Runs one of several updates on a SearchDataActivity, picked by the type code. Type 0 reacts to a
 * change in the query state, and types 1 and 2 both hide the empty view. Any other value sets up
 * the search view's layout direction and its focus listener.
 */
package app.ui.callbacks2

import android.content.res.Configuration
import android.view.Gravity
import app.core.dispatch.ViewUtils
import listeners.SearchFocusListener
import app.update.SubscriptionType
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity

class SearchDataUpdater(
    private val activity: SearchDataActivity,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // When the flag changes and becomes true, every item in both lists is marked free
                if (activity.hasQuery() != activity.lastHasQuery && activity.hasQuery().also { activity.lastHasQuery = it }) {
                    activity.adapter1?.let { adapter ->
                        adapter.items.forEach { it.subType = SubscriptionType.FREE }
                        adapter.refresh()
                    }
                    activity.adapter2?.let { adapter ->
                        adapter.items.forEach { it.subType = SubscriptionType.FREE }
                        adapter.refresh()
                    }
                }
            }
            1 -> {
                ViewUtils.gone(activity.binding.emptyView)
            }
            2 -> {
                ViewUtils.gone(activity.binding.emptyView)
            }
            else -> {
                val config: Configuration = activity.resources.configuration
                // Both branches force left-to-right layout, and only right-to-left locales also
                // get start gravity.
                if (config.layoutDirection == android.util.LayoutDirection.RTL) {
                    ViewUtils.logMessage("is Arabic", "AppDebugTag")
                    activity.binding.searchView.layoutDirection = android.util.LayoutDirection.LTR
                    activity.binding.searchView.gravity = Gravity.START
                } else {
                    ViewUtils.logMessage("is Not Arabic", "AppDebugTag")
                    activity.binding.searchView.layoutDirection = android.util.LayoutDirection.LTR
                }
                // Focus is cleared before the listener is attached, so this clear is not reported
                // to the new SearchFocusListener.
                activity.binding.searchView.clearFocus()
                activity.binding.searchView.setOnQueryTextFocusChangeListener(SearchFocusListener(activity, 4))
            }
        }
    }
}
