/*
 * Records a graphic search query in the local database the first time it is seen, then runs
 * GraphicSearchResultJob on the main thread. The lookup and insert run on the caller's dispatcher,
 * and only the result step is switched.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
import entity.MediaCache as ImageEntry
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import database.DatabaseProvider

class GraphicSearchCacheJob(
    private val activity: GraphicSearchActivity,
    private val query: String,
    private val ref: Ref.ObjectRef<Any?>,
    private val callback: ResultCallback
) {

    suspend fun run() {
        val ds = DatabaseProvider.getDatabase(activity.getAppContext())

        val existing = ds.activityBinding().findByQuery(query)

        // Store the search only the first time it is made
        if (existing == null) {
            val entity = ImageEntry(
                0,
                0,
                query,
                AppState.basePath + "/" + ref.element,
                ""
            )
            ds.activityBinding().insertAll(entity)
        }

        withContext(Dispatchers.Main) {
            // The result job runs whether or not a row was inserted, so repeated queries still
            // show results.
            GraphicSearchResultJob(activity, callback, ref).run()
        }
    }
}
