package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

/**
 * list and index are passed unchanged to StickerGifSaveJob.
 */
class StoriesLoadCoroutine(
    val activity: StoriesActivity,
    val list: ArrayList<*>,
    val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = activity
        // runs the save job on the IO dispatcher, then finishes on the main thread
        withContext(Dispatchers.IO) { StickerGifSaveJob(context, list, index).run() }
        // Runs only after the IO block returns. If that block throws, this step is skipped.
        withContext(Dispatchers.Main, StoriesStickerGifCoroutine(context))
    }
}
