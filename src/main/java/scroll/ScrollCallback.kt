package scroll

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brirevio.design.digital.businessadsmaker.fragments.CardItemFragment

/**
 * Paging of a category's template grid (kind 1): when the last rows come into view and no page is
 * loading, the next page is asked for, up to the page count the server reported.
 */
class ScrollCallback(
    private val kind: Int,
    private val layoutManager: StaggeredGridLayoutManager,
    private val fragment: CardItemFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (kind != 1 || dy <= 0) return
        if (fragment.isLoading || fragment.currentPage >= fragment.pageSize) return
        val last = layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: return
        if (last >= layoutManager.itemCount - 4) {
            fragment.currentPage++
            fragment.viewModel?.fetchItems(
                fragment.categoryId,
                if (fragment.fromAllCategory) fragment.subCatId else fragment.selectedId,
                fragment.currentPage
            )
        }
    }
}
