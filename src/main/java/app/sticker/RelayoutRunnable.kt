package app.sticker

import com.vasundhara.vision.stickerview.AutoResizingTextView

/**
 * Posted on a text sticker after its text was laid out again (kind 0: the sticker changed, 1: its
 * text resized itself, 5: a curve was applied): the frame takes the text's new size plus one
 * handle, within its page, and the handles move to the new corners.
 */
class RelayoutRunnable(private val sticker: StickerItemView, private val kind: Int) : Runnable {
    override fun run() {
        if (!sticker.isTextSticker()) return
        val params = sticker.layoutParams ?: return
        val (textWidth, textHeight) = sticker.measureSticker(sticker.mBaseTextSticker)
        if (textWidth <= 0 || textHeight <= 0) return
        // A curved text (kind 5) keeps the width the curve gave it; only its height follows.
        if (kind != 5) params.width = (textWidth + sticker.mIconSize).toInt()
        // The frame stays within its page (the sticker view): no wider than it, moved in from its right edge; a text
        // whose frame was narrowed is fitted into it once laid out.
        val page = (sticker.parent as? android.view.View)?.width ?: 0
        if (kind != 5 && page in 1 until params.width) {
            params.width = page
            sticker.mBaseTextSticker.post { (sticker.mBaseTextSticker as? AutoResizingTextView)?.adjustTextSize() }
        }
        if (page > 0 && sticker.x + params.width > page) sticker.x = (page - params.width).toFloat()
        params.height = (textHeight + sticker.mIconSize).toInt()
        sticker.layoutParams = params
        sticker.updateBaseStickerLayout()
        sticker.updateIconPositions()
        sticker.requestLayout()
        sticker.invalidate()
    }
}
