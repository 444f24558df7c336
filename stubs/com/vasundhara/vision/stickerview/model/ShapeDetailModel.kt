// Stand-in for the sticker view library's com.vasundhara.vision.stickerview.model.ShapeDetailModel: the frame shape of an
// image sticker (colour, type, corner radii, gradient colours and angle).
package com.vasundhara.vision.stickerview.model

data class ShapeDetailModel(
    var color: String?,
    var type: String?,
    var leftTop: Float,
    var leftBottom: Float,
    var rightTop: Float,
    var rightBottom: Float,
    var colors: List<String>?,
    var angle: Int? = null,
)
