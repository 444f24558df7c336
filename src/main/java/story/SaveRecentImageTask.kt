package story

import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import entities.RecentImageEntity
import kotlinx.coroutines.CoroutineScope
import java.util.Date
import kotlin.coroutines.Continuation

/** Keeps a picture picked for the video editor in the recent pictures (a repeat moves to now). */
class SaveRecentImageTask(
    private val database: AppDatabase,
    private val path: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (path.isNullOrEmpty()) return
        val dao = database.recentImageDao()
        if (dao.findByImage(path) != null) dao.deleteByImage(path)
        dao.insert(RecentImageEntity(0, path, "image", Date()))
    }
}
