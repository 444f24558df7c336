/*
 * Runs SaveGraphicsRecord's save on the IO dispatcher and suspends the caller until it finishes.
 */
package app.store

import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveGraphicsRecordInBackground(private val database: AppDatabase, private val name: String) {
    suspend fun save() {
        // Keeps the database lookup and write off the calling thread.
        withContext(Dispatchers.IO) {
            SaveGraphicsRecord(database, name).save()
        }
    }
}
