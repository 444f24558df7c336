/*
 * Records a search term. If a row with that exact name exists, its count goes up by one and its
 * date is set to now; otherwise a row is inserted with count 1 and isTop true.
 */
package app.catalog

import database.DatabaseProvider
import entity.TagItem as RecentItem
import java.util.Date

class SearchHistoryUpdater(
    private val viewModel: CreationPageHost,
    private val name: String
) {
    suspend fun update() {
        val database = DatabaseProvider.getDatabase(viewModel.getContext())
        val existing = database.recentSearchDao().getSearchByName(name)
        if (existing != null) {
            existing.count++
            existing.date = Date()
            database.recentSearchDao().updateSearch(existing)
        } else {
            // New searches start with isTop true, whereas CategoryUpdater inserts with false.
            val newSearch = RecentItem(id = 0, name = name, isTop = true, count = 1, date = Date())
            database.recentSearchDao().insertSearch(newSearch)
        }
    }
}
