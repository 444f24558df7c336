package story

import android.view.View
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import kotlin.jvm.internal.Ref

/**
 * Keeps the video editor's sticker page over the picture: whenever the video's frame is laid out
 * anew, the page takes the largest size with the template's proportions (videoWidth x
 * videoHeight) that fits, centred on it, and the editor's page size follows. [lastWidth] keeps
 * the page width last set; [topBarHeight] is the frame's top as ContainerBoundsRunnable found it.
 */
class StickerBoundsListener(
    private val activity: VideoStoryActivity,
    private val topBarHeight: Ref.FloatRef,
    private val lastWidth: Ref.FloatRef
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) return
        fitStickerPage(activity, v, lastWidth)
    }

    companion object {
        /** Sizes and centres the sticker page over [frame] (the video's frame). */
        @JvmStatic
        fun fitStickerPage(activity: VideoStoryActivity, frame: View, lastWidth: Ref.FloatRef) {
            val page = activity.binding.layoutContent.layoutStickerContainer
            val frameW = frame.width
            val frameH = frame.height
            if (frameW == 0 || frameH == 0) return
            var w = frameW
            var h = frameH
            if (activity.videoWidth > 0 && activity.videoHeight > 0) {
                val ratio = activity.videoWidth.toFloat() / activity.videoHeight
                h = (w / ratio).toInt()
                if (h > frameH) {
                    h = frameH
                    w = (h * ratio).toInt()
                }
            }
            val params = page.layoutParams
            params.width = w
            params.height = h
            page.layoutParams = params
            page.x = (frameW - w) / 2f
            page.y = (frameH - h) / 2f
            activity.editorWidth = w
            activity.editorHeight = h
            lastWidth.element = w.toFloat()
        }
    }
}
