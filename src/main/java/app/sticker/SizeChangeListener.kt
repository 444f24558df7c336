package app.sticker

/**
 * Told when a text property of [sticker]'s text changed its size (kind 0): the text and the
 * sticker's frame are laid out again around it.
 */
class SizeChangeListener(private val sticker: StickerItemView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        sticker.relayoutTextSticker()
        sticker.updateBaseStickerLayout()
        sticker.requestLayout()
    }
}
