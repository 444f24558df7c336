/*
 * Clears the activity's hasVideoCodec flag and makes the p view of its StoriesLayoutBinding
 * visible; binding.c must be that type.
 */
package app.ui.callbacks2

import app.core.dispatch.ViewUtils
import layouts.StoriesLayoutBinding
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity

class StoriesProgressCoroutine(private val activity: StoriesActivity) {
    fun run() {
        activity.hasVideoCodec = false
        ViewUtils.setShown((activity.binding.c as StoriesLayoutBinding).p, true)
    }
}
