package listeners

import android.view.View
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity

/**
 * Focus changes of a screen's search field, by kind: 2, the category screen, whose search panel
 * opens when the field takes focus (hideSearch closes it); 4, the search screen, which records
 * whether its field has focus.
 */
class SearchFocusListener(
    private val target: Any,
    private val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            2 -> if (hasFocus) ViewUtils.show((target as CategoryItemActivity).binding.mCLSearchView)
            4 -> (target as SearchDataActivity).isSearchFocused = hasFocus
            else -> throw IllegalArgumentException("SearchFocusListener kind $kind")
        }
    }
}
