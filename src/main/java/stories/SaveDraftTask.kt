package stories

import android.graphics.Bitmap
import app.ui.callbacks2.persistDraft
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Keeps the poster being left as a draft: [bitmap], already written to the file in [file], becomes
 * the draft's preview and the editor's stickers its data. [continuation] is the unused slot of the
 * compiled coroutine form the caller builds it with.
 */
class SaveDraftTask(
    private val activity: StoriesActivity,
    private val file: Ref.ObjectRef<File>,
    private val bitmap: Bitmap,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.persistDraft(file.element, bitmap)
    }
}
