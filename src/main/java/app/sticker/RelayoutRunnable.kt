package app.sticker

import android.view.View
import com.vasundhara.vision.stickerview.AutoResizingTextView

/**
 * Posted on a text sticker after its text was laid out again (kind 0: the sticker changed, 1: its
 * text resized itself, 5: a curve was applied): the frame takes the text's new size plus one
 * handle, within its page, and the handles move to the new corners. Kind 14: a template's text
 * fitted into its box keeps the box's width and takes the height of its lines.
 */
class RelayoutRunnable(private val sticker: StickerItemView, private val kind: Int) : Runnable {
    override fun run() {
        if (!sticker.isTextSticker()) return
        if (kind == 14) return fitHeight()
        val params = sticker.layoutParams ?: return
        val (textWidth, textHeight) = sticker.measureSticker(sticker.mBaseTextSticker)
        if (textWidth <= 0 || textHeight <= 0) return
        // A curved text (kind 5) keeps the width the curve gave it; only its height follows.
        if (kind != 5) params.width = (textWidth + INK_EDGE + sticker.mIconSize).toInt()
        // The frame stays within its page (the sticker view): no wider than it, moved in from its right edge; a text
        // whose frame was narrowed is fitted into it once laid out.
        val page = (sticker.parent as? android.view.View)?.width ?: 0
        if (kind != 5 && page in 1 until params.width) {
            params.width = page
            sticker.mBaseTextSticker.post { (sticker.mBaseTextSticker as? AutoResizingTextView)?.adjustTextSize(); fitHeight() }
        }
        if (page > 0 && sticker.x + params.width > page) sticker.x = (page - params.width).toFloat()
        params.height = (textHeight + sticker.mIconSize).toInt()
        sticker.layoutParams = params
        sticker.updateBaseStickerLayout()
        sticker.updateIconPositions()
        sticker.requestLayout()
        sticker.invalidate()
    }

    /** A text that needs more height than its box even once fitted: the frame takes that height, within the page. */
    private fun fitHeight() {
        val text = sticker.mBaseTextSticker
        text.measure(View.MeasureSpec.makeMeasureSpec(text.width, View.MeasureSpec.EXACTLY), 0)
        val page = (sticker.parent as? View)?.height ?: return
        if (text.measuredHeight <= text.height) return
        val params = sticker.layoutParams
        params.height = minOf(text.measuredHeight + sticker.mIconSize.toInt(), page)
        if (sticker.y + params.height > page) sticker.y = (page - params.height).toFloat()
        sticker.layoutParams = params
        sticker.updateBaseStickerLayout()
        sticker.updateIconPositions()
    }

    private companion object {
        /**
         * A glyph's antialiased edge may reach a pixel past its advance, and the text view clips its drawing at its
         * padding: a frame sized to the text's lines leaves that room.
         */
        const val INK_EDGE = 1
    }
}
