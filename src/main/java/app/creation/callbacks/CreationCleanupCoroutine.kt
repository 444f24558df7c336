package app.creation.callbacks

import database.DatabaseProvider
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import com.brirevio.design.digital.businessadsmaker.fragments.CreationFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes database rows whose files no longer exist, then refreshes the fragment on the main thread.
 */
suspend fun cleanupCreation(fragment: CreationFragment) {
    // The database work runs on the caller's dispatcher; only the refresh is moved to Main.
    val db: AppDatabase = DatabaseProvider.getInstance(fragment.mContext)
    fragment.pendingList.forEach { p ->
        if (!File(p).exists()) {
            db.imageDao().deleteByPath(p)
        }
    }
    // Cleared only after every path was checked; an exception in the loop leaves the list
    // unchanged.
    fragment.pendingList.clear()
    withContext(Dispatchers.Main) {
        refreshCreation(fragment)
    }
}
