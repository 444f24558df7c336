package app.sticker

/**
 * Runs when a new sticker's frame has faded in (kind 1, after StickerResizeTask): the frame's
 * centre is mapped through its transform when the sticker is placed with its matrix
 * ([applyMatrix]), and the frame is redrawn when [doDraw] asks for it; the handles then show as
 * the selection says.
 */
class StickerEndAction(
    private val applyMatrix: Boolean,
    private val sticker: StickerItemView,
    private val doDraw: Boolean,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                if (applyMatrix) sticker.mapCenterPoint()
                if (doDraw) sticker.invalidate()
                sticker.updateIconsVisibility()
            }
        }
    }
}
