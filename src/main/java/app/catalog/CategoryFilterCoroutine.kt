/*
 * Filters categories for a query on the IO dispatcher, then passes the filled result list to
 * moreCategoryUpdater on the main thread.
 */
package app.catalog

import com.brirevio.design.digital.businessadsmaker.activities.MoreCategoryActivity
import com.brirevio.design.digital.businessadsmaker.model.YearlyDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Filters [posts] asynchronously on the IO dispatcher then posts results to the UI.
 */
suspend fun filterCategories(
    posts: ArrayList<YearlyDataModel>,
    query: String,
    categories: ArrayList<YearlyDataModel>,
    viewModel: MoreCategoryViewModel,
    moreCategoryActivity: MoreCategoryActivity
) {
    withContext(Dispatchers.IO) {
        // Resolves to the four-argument overload, which appends each match to categories.
        filterCategories(posts, query, categories, viewModel)
    }
    withContext(Dispatchers.Main) {
        moreCategoryUpdater(categories, moreCategoryActivity)
    }
}
