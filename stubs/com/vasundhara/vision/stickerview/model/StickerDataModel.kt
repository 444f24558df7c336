// Stand-in for the sticker view library's com.vasundhara.vision.stickerview.model.StickerDataModel: the text and text
// style of a text sticker, kept in undo/redo steps.
package com.vasundhara.vision.stickerview.model

import android.graphics.Shader

data class StickerDataModel(
    var text: String,
    var textColor: Int,
    var fontName: String,
    var textAlign: String,
    var bold: Boolean,
    var italic: Boolean,
    var textSize: Float,
    var lettersSpacing: Float,
    var lineSpacing: Float,
    var textEffect: String,
    var progress: Int,
    var underLine: Boolean,
    var capital: Boolean,
    var numberList: Boolean,
    var textFormat: String,
    var rotateX: Float,
    var rotateY: Float,
    var shader: Shader?,
)
