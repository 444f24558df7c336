/*
 * Runs SaveStickerRoutine with the given database and query on the IO dispatcher, and suspends the
 * caller until that routine finishes.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DatabaseQueryCoroutine2(private val database: AppDatabase, private val query: String) {
    suspend fun run() {
        // Perform non-UI operations in the background
        withContext(Dispatchers.IO) {
            SaveStickerRoutine(database,query).run()
        }
    }
}
