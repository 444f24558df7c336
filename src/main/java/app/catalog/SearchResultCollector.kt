package app.catalog

import entity.SearchRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Collects the recent-search table's emissions for the search screen and hands the names to the
 * search view model on the main dispatcher: an empty table clears the list
 * ([CategoryLoadingFinisher]), otherwise the names in table order are published
 * ([CategoryListPublisher]). [index] is the table kind the caller observes (0: recent searches).
 */
class SearchResultCollector(
    private val viewModel: SearchViewModel,
    private val index: Int
) : FlowCollector<List<SearchRecord>> {

    override suspend fun emit(value: List<SearchRecord>) {
        if (value.isEmpty()) {
            withContext(Dispatchers.Main) { runBlock(CategoryLoadingFinisher(viewModel, null)) }
        } else {
            val names = ArrayList<String?>(value.size)
            for (record in value) {
                names.add(record.data)
            }
            withContext(Dispatchers.Main) { runBlock(CategoryListPublisher(viewModel, names, null)) }
        }
    }
}
