/*
 * Clears the activity's hasVideoCodec flag and shows its content view again, leaving the progress
 * view and ads untouched.
 */
package app.ui.callbacks2

import layouts.StoriesLayoutBinding as ActivityBinding
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import app.core.dispatch.ViewUtils

class StoriesResetRoutine(val activity: StoriesActivity) {
    fun run() {
        activity.hasVideoCodec = false
        val binding: ActivityBinding = activity.binding.content
        ViewUtils.setVisible(binding.contentView, true)
    }
}
