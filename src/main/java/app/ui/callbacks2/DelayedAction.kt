package app.ui.callbacks2

import androidx.constraintlayout.widget.ConstraintSet
import app.core.dispatch.ViewUtils
import layouts.StoriesLayoutBinding as StoryContentBinding
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity

/**
 * The editor's posted steps, picked by kind. Kinds 0 and 4-7 end a short lock that the code posting
 * them set: 0: the chosen animation has played (1.5 s, 2 s for position 5), so the locked editor
 * controls work again; 4: save works again after a redo; 5: the preview's entry animation is over,
 * so back leaves the preview; 6 and 7: redo and export work again after the export tap; 17: a
 * Custom Card draft takes its own width:height once its card is laid out.
 * Kinds 2 and 3 (onResume), 9 (after setup), 12, 16 (after the colour clip plays), 18 (after a
 * draft of a supported size) and 23-28 (the slide animations' ends) are posted without their
 * callers showing any work of theirs, so they do nothing.
 */
class DelayedAction(private val activity: StoriesActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.isAnimating = false
                ViewUtils.enable(activity.binding.storyContent.topActionLayout, true)
                ViewUtils.enable(activity.binding.storyContent.saveButton, true)
                ViewUtils.enable(activity.binding.storyContent.animationOptionButton, true)
                ViewUtils.enable(activity.binding.storyContent.backButton, true)
            }
            4 -> activity.binding.content.btnSave.isEnabled = true
            5 -> activity.isAnimating = false
            6 -> activity.binding.content.ibRedo.isEnabled = true
            7 -> activity.binding.content.btnExport.isEnabled = true
            17 -> (activity.binding.viewBinding as StoryContentBinding).run {
                ConstraintSet().apply {
                    clone(makeCardLayout)
                    setDimensionRatio(canvasHost.id, "${activity.baseWidth}:${activity.baseHeight}")
                    applyTo(makeCardLayout)
                }
            }
            else -> {
            }
        }
    }
}
