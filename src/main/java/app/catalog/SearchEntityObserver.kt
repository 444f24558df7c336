/*
 * Collects recent searches from the database into a SearchResultCollector built with the view
 * model and 0.
 */
package app.catalog

import database.DatabaseProvider

class SearchEntityObserver(
    private val viewModel: SearchViewModel
) {
    suspend fun observe() {
        DatabaseProvider.getDatabase(viewModel.getContext())
            .recentSearchDao().getAllSearches()
            .collect(SearchResultCollector(viewModel, 0))
    }
}
