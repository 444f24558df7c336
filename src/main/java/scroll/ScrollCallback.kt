package scroll

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.update.SubscriptionType
import com.brirevio.design.digital.businessadsmaker.fragments.CardItemFragment
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel

/**
 * Paging of a category's template grid (kind 1): when the last rows come into view and the page
 * asked for last has arrived, a loading row closes the list (the next page's arrival takes it off,
 * CardItemObserver 2) and the next page ([CardItemFragment.pageSize]) is asked for, up to the page
 * count the server reported (kept in [CardItemFragment.currentPage] by CardItemObserver 1 and 3).
 */
class ScrollCallback(
    private val kind: Int,
    private val layoutManager: StaggeredGridLayoutManager,
    private val fragment: CardItemFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (kind != 1 || dy <= 0) return
        if (fragment.isLoading || !fragment.isLoaded || fragment.pageSize >= fragment.currentPage) return
        val last = layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: return
        if (last >= layoutManager.itemCount - 4) {
            fragment.items.add(ImageDataModel().apply { subType = SubscriptionType.LOAD })
            fragment.adapter?.apply { notifyItemInserted(items.lastIndex); hasChanged = false }
            fragment.isLoaded = false
            fragment.pageSize++
            fragment.viewModel?.fetchItems(
                fragment.categoryId,
                if (fragment.fromAllCategory) fragment.subCatId else fragment.selectedId,
                fragment.pageSize
            )
        }
    }
}
