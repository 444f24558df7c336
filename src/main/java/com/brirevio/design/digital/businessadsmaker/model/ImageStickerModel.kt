package com.brirevio.design.digital.businessadsmaker.model

import androidx.annotation.Keep
import com.vasundhara.vision.stickerview.model.ShapeDetailModel

/**
 * An image sticker as saved in a draft (see [DraftModel]): its box on the canvas, [opacity]
 * (0..1), [blur], the loaded file [icon], frame [shape], mask [porterShape], tint [imageColor]
 * (0: none) and its layer [index].
 */
@Keep
class ImageStickerModel(
    var width: Int,
    var height: Int,
    var rotation: Float,
    var x: Float,
    var y: Float,
    var opacity: Float,
    var blur: Int,
    var icon: String?,
    var shape: ShapeDetailModel?,
    var porterShape: String?,
    var isEditable: Boolean,
    var scaleType: Int,
    var rotateX: Float,
    var rotateY: Float,
    var shapePosition: Int,
    var imageColor: Int,
    var index: Int,
)
