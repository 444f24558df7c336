// Stand-in for the sticker view library's com.vasundhara.vision.stickerview.StickerListener: told when the sticker view
// gains, loses or is touched on a sticker.
package com.vasundhara.vision.stickerview

import app.sticker.StickerItemView

interface StickerListener {
    fun onStickerAdded(sticker: StickerItemView)

    fun onStickerRemoved(sticker: StickerItemView)

    fun onStickerTouchDown(sticker: StickerItemView)
}
