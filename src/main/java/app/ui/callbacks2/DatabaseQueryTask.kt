package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * The block that [DatabaseQueryCoroutine] runs on the IO dispatcher: records the searched keyword
 * through [SaveStickerRoutine] (new row, or the existing one with a new date).
 */
class DatabaseQueryTask(
    private val database: AppDatabase,
    private val key: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SaveStickerRoutine(database, key).run()
    }
}
