package app.sticker

/**
 * Posted on a text sticker's frame when the text's drawn width changes (a curve is applied or
 * measured): kind 0 makes the frame as wide as the text plus one handle, lays the text and the
 * handles out again, then runs [action].
 */
class StickerPost(
    private val sticker: StickerItemView,
    private val textWidth: Int,
    private val kind: Int,
    private val action: () -> Unit
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val params = sticker.layoutParams ?: return
                params.width = (textWidth + sticker.mIconSize).toInt()
                sticker.layoutParams = params
                sticker.updateBaseStickerLayout()
                sticker.updateIconPositions()
                sticker.requestLayout()
                action()
            }
        }
    }
}
