/*
 * Clears hasVideoCodec and shows the content progress overlay. saveStoryImage calls it within
 * Dispatchers.Main because it touches views.
 */
package app.ui.callbacks2

import app.core.dispatch.ViewUtils
import layouts.StoriesLayoutBinding as StoriesContentBinding
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity

suspend fun StoriesActivity.refreshStories() {
    hasVideoCodec = false
    ViewUtils.setVisible((binding.content as StoriesContentBinding).progressOverlay, true)
}
