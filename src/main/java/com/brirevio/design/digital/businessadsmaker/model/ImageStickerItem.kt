package com.brirevio.design.digital.businessadsmaker.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * An image sticker of a template. [x], [y], [w] and [h] are in template pixels; [icon] is a file of
 * the template folder, a logo file ([logo]) or a full address ([url]). [index] is the layer it goes
 * to (null: appended). [porterShape] is a mask image, an address when [porterShapeIsUrl].
 */
@Keep
data class ImageStickerItem(
    var icon: String? = null,
    var name: String? = null,
    var x: Float? = null,
    var y: Float? = null,
    var w: Float? = null,
    var h: Float? = null,
    var rotate: Float? = null,
    var centerX: Float? = null,
    var centerY: Float? = null,
    var s_no: Int? = null,
    var index: Int? = null,
    var logo: Boolean = false,
    var url: Boolean = false,
    var editable: Boolean = true,
    var shape: StickerShape? = null,
    var porter: Boolean = false,
    var porterShape: String? = null,
    var porterShapeIsUrl: Boolean = false,
    var scaleType: Int = 0,
) : Serializable

/**
 * The frame drawn around an image sticker: its [type], fill [color] or gradient [colors] at
 * [angle], and the radius of each corner.
 */
@Keep
data class StickerShape(
    var color: String? = null,
    var type: String? = null,
    var leftTop: Float? = null,
    var leftBottom: Float? = null,
    var rightTop: Float? = null,
    var rightBottom: Float? = null,
    var colors: ArrayList<String>? = null,
    var angle: Int? = null,
) : Serializable
