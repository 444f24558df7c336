package layouts

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

/**
 * The poster editor's page frame that two fingers zoom (1x to [maxScale]): the page inside is
 * scaled about the pinch centre, and each zoom is told to [listeners] (the editor keeps its
 * stickers' handle size and the zoom level from it).
 */
class ZoomableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Told the new scale after each zoom step. */
    fun interface OnZoomListener {
        fun onZoom(scale: Float)
    }

    /** The zoom listeners; null until the first is added. */
    var listeners: ArrayList<OnZoomListener>? = null

    /** The present zoom (1 = the page's own size). */
    var scale: Float = 1f
        private set

    var maxScale: Float = 4f

    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            applyScale(scale * detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = ev.pointerCount > 1

    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return event.pointerCount > 1 || super.onTouchEvent(event)
    }

    /** Sets the zoom (the page's frame back to its own size with 1f); [animate] eases it in. */
    fun zoomTo(zoom: Float, animate: Boolean) {
        val target = zoom.coerceIn(1f, maxScale)
        if (animate && getChildAt(0) != null) {
            scale = target
            getChildAt(0).animate().scaleX(target).scaleY(target).setDuration(200L).start()
            notifyZoom()
        } else {
            applyScale(target, width / 2f, height / 2f)
        }
    }

    /** The same as [zoomTo], under the slider-style name some callers use. */
    fun setValue(zoom: Float, animate: Boolean) = zoomTo(zoom, animate)

    private fun applyScale(newScale: Float, focusX: Float, focusY: Float) {
        scale = newScale.coerceIn(1f, maxScale)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.pivotX = focusX - child.left
            child.pivotY = focusY - child.top
            child.scaleX = scale
            child.scaleY = scale
        }
        notifyZoom()
    }

    private fun notifyZoom() {
        listeners?.toList()?.forEach { it.onZoom(scale) }
    }
}
