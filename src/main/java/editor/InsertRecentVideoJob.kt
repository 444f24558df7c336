package editor

import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Keeps a video picked from the gallery in the recent media, as InsertRecentImageJob does a picture. */
class InsertRecentVideoJob(
    private val database: AppDatabase,
    private val path: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = insertRecent(database, path, "video")
}
