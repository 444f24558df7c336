/*
 * Opens a Room flow over the RecentImageEntity table and collects it for the view model, passing
 * RecentImageCollector the same items list, the search text and action 4. Room flows do not
 * complete on their own, so invoke keeps suspending for as long as the calling coroutine runs.
 */
package app.recent

import collectors.RecentImageCollector
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase_Impl
import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentArtViewModel
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import database.DatabaseProvider
import queries.DaoQuery

class RecentArtLoadCoroutine(
    private val viewModel: RecentArtViewModel,
    private val searchText: String
) {

    suspend operator fun invoke() {

        val items = ArrayList<GraphicModel>()

        val dao = DatabaseProvider.getDatabase(viewModel.context).recentImageDao()

        // Observe the RecentImageEntity table and collect the results into items
        val tables = arrayOf("RecentImageEntity")
        // false marks the query as not run in a transaction; the table array makes Room run
        // DaoQuery 24 again whenever that table changes.
        val flow = androidx.room.coroutines.createFlow(dao.database as AppDatabase_Impl, false, tables, DaoQuery(dao, 24))

        flow.collect(RecentImageCollector(viewModel, items, searchText, 4))
    }
}
