package app.sticker

/**
 * Posted on a text sticker after its text was laid out again (kind 0: the sticker changed, 1: its
 * text resized itself, 5: a curve was applied): the frame takes the text's new size plus one
 * handle, and the handles move to the new corners.
 */
class RelayoutRunnable(private val sticker: StickerItemView, private val kind: Int) : Runnable {
    override fun run() {
        if (!sticker.isTextSticker()) return
        val params = sticker.layoutParams ?: return
        val (textWidth, textHeight) = sticker.measureSticker(sticker.mBaseTextSticker)
        if (textWidth <= 0 || textHeight <= 0) return
        // A curved text (kind 5) keeps the width the curve gave it; only its height follows.
        if (kind != 5) params.width = (textWidth + sticker.mIconSize).toInt()
        params.height = (textHeight + sticker.mIconSize).toInt()
        sticker.layoutParams = params
        sticker.updateBaseStickerLayout()
        sticker.updateIconPositions()
        sticker.requestLayout()
        sticker.invalidate()
    }
}
