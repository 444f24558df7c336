package category

import androidx.recyclerview.widget.GridLayoutManager
import com.brirevio.design.digital.businessadsmaker.fragments.CategoryFragment

/**
 * Kind 0, the home list: every category row takes the whole width of its one-column grid.
 */
class CategorySpanSizeLookup(private val fragment: CategoryFragment, private val kind: Int) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = when (kind) {
        0 -> 1
        else -> throw IllegalArgumentException("CategorySpanSizeLookup kind $kind")
    }
}
