package stories

import android.graphics.Rect
import android.view.View
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import kotlin.jvm.internal.Ref

/**
 * The poster page's size changed (the screen or the panels below it resized the frame): the
 * stickers are moved and resized with it, so the design keeps its layout, and the editor's page
 * size follows. [canvasRect] and [frameRect] keep the page's and its frame's last bounds, [scale]
 * the last resize factor and [frameScale] the page's share of its frame.
 */
class FrameLayoutChangeListener(
    private val activity: StoriesActivity,
    private val frameRect: Ref.ObjectRef<Rect>,
    private val canvasRect: Ref.ObjectRef<Rect>,
    private val scale: Ref.FloatRef,
    private val frameScale: Ref.FloatRef
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val newWidth = right - left
        val newHeight = bottom - top
        val oldWidth = oldRight - oldLeft
        canvasRect.element = Rect(left, top, right, bottom)
        (v.parent as? View)?.let { frame ->
            frameRect.element = Rect(frame.left, frame.top, frame.right, frame.bottom)
            if (frame.width > 0) frameScale.element = newWidth.toFloat() / frame.width
        }
        if (newWidth <= 0 || newHeight <= 0) return
        activity.canvasWidth = newWidth
        activity.canvasHeight = newHeight
        if (oldWidth <= 0 || oldWidth == newWidth) return
        val factor = newWidth.toFloat() / oldWidth
        scale.element = factor
        for (child in activity.getStickerView().stickers) {
            child.x *= factor
            child.y *= factor
            val params = child.layoutParams ?: continue
            if (params.width > 0) params.width = (params.width * factor).toInt()
            if (params.height > 0) params.height = (params.height * factor).toInt()
            child.layoutParams = params
        }
        activity.getStickerView().invalidateStickers()
    }
}
