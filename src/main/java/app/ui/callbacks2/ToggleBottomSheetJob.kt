package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Closes the poster editor's open layer sheet (launched while the layer toggle is tagged "open"):
 * the sheet hides and the toggle is tagged "close", on the main thread.
 */
class ToggleBottomSheetJob(
    private val activity: StoriesActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            if (activity.isFinishing) return@withContext
            val toggle = activity.binding.storyContent.layerToggle
            if (toggle.tag == "open") {
                activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                toggle.tag = "close"
            }
        }
    }
}
