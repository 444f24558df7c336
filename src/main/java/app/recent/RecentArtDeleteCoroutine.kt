package app.recent

import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentArtFragment
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import database.DatabaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Removes [model] from the recent graphics once its delete dialog was confirmed (the list is then
 * shown anew). [continuation] is the unused slot of the compiled coroutine form the caller builds
 * it with.
 */
class RecentArtDeleteCoroutine(
    private val fragment: RecentArtFragment,
    private val model: GraphicModel,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.context ?: return
        DatabaseProvider.getDatabase(context).recentImageDao().deleteByImage(model.image)
    }
}
