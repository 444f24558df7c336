package app.ui.callbacks2

import androidx.appcompat.widget.SearchView
import app.ui.callbacks.MultiCallback
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity

/**
 * The category screen's search field (kind 3): a submitted query goes to the screen's search
 * (MultiCallback.onSearchSubmitted, which starts it from page 1); typing alone searches nothing.
 */
class CategoryQueryHandler(
    private val activity: CategoryItemActivity,
    private val kind: Int
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        MultiCallback(activity, kind).onSearchSubmitted(query)
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean = false
}
