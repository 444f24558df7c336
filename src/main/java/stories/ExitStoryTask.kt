package stories

import app.ui.callbacks2.StoriesStickerDeleteJob
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The poster editor's exit step after "discard", run as a coroutine block: the draft row the
 * editor had open is deleted ([StoriesStickerDeleteJob]). [continuation] is the unused slot of the
 * compiled coroutine form the caller builds it with.
 */
class ExitStoryTask(
    private val activity: StoriesActivity,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        StoriesStickerDeleteJob(activity).run()
    }
}
