/*
 * Clears the activity's video codec flag and shows its save view again, the same reset
 * ShowSaveResultTask does before its follow-up step.
 */
package app.ui.callbacks2

import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity

class ResetLoadingStateTask(private val activity: StoriesActivity) {
    fun run() {
        activity.hasVideoCodec = false
        ViewUtils.visible(activity.binding.viewBinding.saveView, true)
    }
}
