// Stand-in for the sticker view library's com.vasundhara.vision.stickerview.OnStickerOperations: what the sticker view and
// its stickers ask of the screen that hosts them (that screen implements it).
package com.vasundhara.vision.stickerview

import app.sticker.StickerItemView

interface OnStickerOperations {
    /** The sticker view of the screen. */
    fun stickerView(): StickerView

    /** A sticker was touched. */
    fun onStickerTouch()

    /** A sticker became the selected one. */
    fun onStickerSelected(sticker: StickerItemView)

    /** Editing of a text sticker's text begins. */
    fun onTextEditStart()

    /** A sticker changed (moved, scaled, turned or edited). */
    fun onStickerChanged(sticker: StickerItemView)

    /** The stickers were reloaded and are to be drawn again. */
    fun refreshStickers()

    /** Turns the sticker tools on or off. */
    fun setOperationsEnabled(enabled: Boolean)

    /** An animation was chosen for the stickers (-1: none) and, with apply, applied. */
    fun onAnimationSelect(position: Int, apply: Boolean)
}
