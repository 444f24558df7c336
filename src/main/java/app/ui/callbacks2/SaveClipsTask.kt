package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.TrimActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine that the trim screen's clip list callback (ActionAdapter kind 1) launches: stores
 * the list for [position] through [saveClipsToDatabase]. The last slot is the unused continuation
 * of the compiled lambda.
 */
class SaveClipsTask(
    private val activity: TrimActivity,
    private val list: ArrayList<String>,
    private val position: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.saveClipsToDatabase(list, position)
    }
}
