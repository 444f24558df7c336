package bounds

import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import story.StickerBoundsListener
import kotlin.jvm.internal.Ref

/**
 * Posted on the video editor's sticker page once it is laid out (kind 23): records the page's
 * top ([parentTop]) and the video frame's top ([topBarHeight]), and sizes the page over the
 * picture as StickerBoundsListener does on later layouts.
 */
class ContainerBoundsRunnable(
    private val parentTop: Ref.FloatRef,
    private val activity: VideoStoryActivity,
    private val topBarHeight: Ref.FloatRef,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        val content = activity.binding.layoutContent
        parentTop.element = content.layoutStickerContainer.top.toFloat()
        topBarHeight.element = content.layoutVideoContainer.top.toFloat()
        StickerBoundsListener.fitStickerPage(activity, content.layoutVideoContainer, Ref.FloatRef())
    }
}
