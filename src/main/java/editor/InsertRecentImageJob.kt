package editor

import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import entities.RecentImageEntity
import kotlinx.coroutines.CoroutineScope
import java.util.Date
import kotlin.coroutines.Continuation

/**
 * Keeps a picture picked from the gallery in the recent pictures (the editor's recent panel):
 * a picture already listed is moved to now, a new one is added.
 */
class InsertRecentImageJob(
    private val database: AppDatabase,
    private val path: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = insertRecent(database, path, "image")
}

/** Adds [path] to the recent media as [type], replacing an older row of the same file. */
internal suspend fun insertRecent(database: AppDatabase, path: String?, type: String) {
    if (path.isNullOrEmpty()) return
    val dao = database.recentImageDao()
    if (dao.findByImage(path) != null) dao.deleteByImage(path)
    dao.insert(RecentImageEntity(0, path, type, Date()))
}
