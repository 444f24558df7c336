package app.editor.options

import android.view.View
import com.brirevio.design.digital.businessadsmaker.navigation.segments.StickerPositionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The position panel's held arrow: moves the selected sticker one step (2 px) up (0), down (1),
 * left (2) or right (3) every 20 ms until the job is cancelled (the finger is lifted).
 */
class StickerPositionJob(
    private val direction: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val fragment: StickerPositionFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            withContext(Dispatchers.Main) {
                val sticker = fragment.mStickerCallback.getCurrentSticker()
                when (direction) {
                    0 -> sticker.y -= STEP
                    1 -> sticker.y += STEP
                    2 -> sticker.x -= STEP
                    3 -> sticker.x += STEP
                }
                (sticker.parent as? View)?.invalidate()
            }
            delay(20L)
        }
    }

    private companion object {
        const val STEP = 2f
    }
}
