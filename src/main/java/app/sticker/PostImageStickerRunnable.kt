package app.sticker

import android.view.ViewGroup

/**
 * Posted by StickerItemView.addImageSticker once the picture is attached: records the page size,
 * keeps the frame inside the page, lays the picture and the handles out, remembers the size the
 * later resizing starts from, runs [onDone], and fades the frame in over [animDuration] ms
 * ([showAtOnce]: at once), then runs the end action.
 */
class PostImageStickerRunnable(
    private val sticker: StickerItemView,
    private val onDone: () -> Unit,
    private val image: BaseImageSticker,
    private val showAtOnce: Boolean,
    private val animDuration: Long,
    private val applyMatrix: Boolean,
    private val doDraw: Boolean
) : Runnable {
    override fun run() {
        val page = sticker.parent as? ViewGroup
        if (page != null) {
            sticker.mParentWidth = page.width.toFloat()
            sticker.mParentHeight = page.height.toFloat()
            val params = sticker.layoutParams
            if (params != null && page.width > 0 && params.width > page.width) {
                // Never let the frame grow wider than the page; the height follows the ratio.
                params.height = params.height * page.width / params.width
                params.width = page.width
                sticker.layoutParams = params
            }
        }
        sticker.updateBaseStickerLayout()
        sticker.updateIconPositions()
        sticker.mLastWidth = image.layoutParams?.width ?: image.width
        sticker.mLastHeight = image.layoutParams?.height ?: image.height
        onDone()
        val end = StickerEndAction(applyMatrix, sticker, doDraw, 1)
        if (showAtOnce) {
            sticker.alpha = 1f
            end.run()
        } else {
            sticker.animate().alpha(1f).setDuration(animDuration).withEndAction(end).start()
        }
    }
}
