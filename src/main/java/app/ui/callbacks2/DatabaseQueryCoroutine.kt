/*
 * Suspends the caller while DatabaseQueryTask, built from the database and the builder string,
 * runs on the IO dispatcher; its result is discarded.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [DatabaseQueryTask] on the IO dispatcher. */
suspend fun DatabaseQueryCoroutine(database: AppDatabase, builder: String): Unit {
    withContext(Dispatchers.IO, DatabaseQueryTask(database, builder))
}
