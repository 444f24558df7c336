package story

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity

/**
 * Sizes the poster editor's page for a design of [designWidth] x [designHeight]: the page
 * becomes the largest rectangle of those proportions that fits its frame, centred, and the
 * editor records that size (canvasWidth x canvasHeight) and the design's own size (baseWidth x
 * baseHeight), which template positions are scaled between. Kind 0 runs once the page is laid
 * out, kind 1 again after the screen settled.
 */
class CanvasSetupRunnable private constructor(
    private val activity: StoriesActivity,
    private val designWidth: Int,
    private val designHeight: Int,
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") order: Unit
) : Runnable {

    constructor(designWidth: Int, activity: StoriesActivity, designHeight: Int, kind: Int) :
        this(activity, designWidth, designHeight, kind, Unit)

    constructor(activity: StoriesActivity, designWidth: Int, designHeight: Int, kind: Int) :
        this(activity, designWidth, designHeight, kind, Unit)

    override fun run() {
        if (activity.isFinishing) return
        val canvas = activity.binding.storyContent.canvasView
        val frame = canvas.parent as? View ?: return
        val frameW = frame.width - frame.paddingLeft - frame.paddingRight
        val frameH = frame.height - frame.paddingTop - frame.paddingBottom
        if (frameW <= 0 || frameH <= 0) return
        var w = frameW
        var h = frameH
        if (designWidth > 0 && designHeight > 0) {
            val ratio = designWidth.toFloat() / designHeight
            h = (w / ratio).toInt()
            if (h > frameH) {
                h = frameH
                w = (h * ratio).toInt()
            }
            activity.baseWidth = designWidth
            activity.baseHeight = designHeight
        }
        val params = FrameLayout.LayoutParams(w, h)
        params.gravity = Gravity.CENTER
        canvas.layoutParams = params
        activity.canvasWidth = w
        activity.canvasHeight = h
    }
}
