// Stand-in for the sticker view library's com.vasundhara.vision.stickerview.model.UndoRedoModel: one state of a sticker
// (place, turn, size, text, alpha, blur, layer) or of the page (background, animation), as undo and redo restore it.
package com.vasundhara.vision.stickerview.model

import app.sticker.StickerItemView

data class UndoRedoModel(
    var sticker: StickerItemView,
    var x: Float,
    var y: Float,
    var rotation: Float,
    var rotationX: Float,
    var rotationY: Float,
    var width: Int,
    var height: Int,
    var stickerDataModel: StickerDataModel?,
    var delete: Boolean = false,
    var add: Boolean = false,
    var background: Any? = null,
    var layer: Boolean = false,
    var replace: Boolean = false,
    var replaceItem: Any? = null,
    var animation: Boolean = false,
    var animationType: Int = 0,
) {
    var index = -1
    var scale = 1f
    var alpha = 255
    var blur = 0f
}
