package com.brirevio.design.digital.businessadsmaker.model

import androidx.annotation.Keep

/**
 * A sticker handed to the video editor as JSON: its picture file [path], box ([x], [y], [width],
 * [height]) and [rotation] in the overlay view of size [parentWidth] x [parentHeight], its centre,
 * [scale], and the animation [anim] it plays. [name] identifies it in the editor; [zIndex] orders
 * the animation timing.
 */
@Keep
class StickerConfigModel(
    var name: String,
    var path: String,
    var x: Float,
    var y: Float,
    var scale: Float,
    var rotation: Float,
    var width: Int,
    var height: Int,
    var parentWidth: Int,
    var parentHeight: Int,
    var centerX: Float,
    var centerY: Float,
    var anim: Anim?,
) {
    var zIndex: Int = 0
    var tempTxRight: Float = 0f
    var tempTyBottom: Float = 0f
}
