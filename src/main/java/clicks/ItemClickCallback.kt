package clicks

import app.ui.callbacks.SubCategoryCallback
import com.brirevio.design.digital.businessadsmaker.fragments.CardItemFragment

/**
 * A sub-category tag picked on a category's template page: the tag is marked, the list empties and
 * the templates of that sub-category load from their first page (the page observer takes it in, as
 * it takes each page once, CardItemObserver 2).
 */
class ItemClickCallback(private val fragment: CardItemFragment) : SubCategoryCallback {
    override fun onItemSelected(position: Int, id: Int?) {
        fragment.categoryAdapter?.selectedTag = position
        fragment.selectedId = id
        fragment.currentPage = 1
        fragment.pageSize = 1
        fragment.items.clear()
        fragment.adapter?.apply { hasChanged = false; notifyDataSetChanged() }
        fragment.isLoaded = false
        fragment.viewModel?.fetchItems(
            fragment.categoryId,
            if (fragment.fromAllCategory) fragment.subCatId else id,
            1
        )
    }
}
