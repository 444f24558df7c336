package com.brirevio.design.digital.businessadsmaker.model

import android.graphics.drawable.GradientDrawable
import androidx.annotation.Keep

/**
 * A two-colour gradient offered for text: from [color1] to [color2] along [orientation].
 * [imagePosition] is the gradient image it came from (-1: none).
 */
@Keep
class ColorModel {
    @set:JvmName("updateColor1")
    var color1: Int = 0

    @set:JvmName("updateColor2")
    var color2: Int = 0

    @set:JvmName("updateOrientation")
    var orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM

    @set:JvmName("updateImagePosition")
    var imagePosition: Int = -1

    /** A round (radial) gradient instead of one along orientation. */
    var circle: Boolean = false

    fun setColor1(color: Int) {
        color1 = color
    }

    fun setColor2(color: Int) {
        color2 = color
    }

    fun setOrientation(value: GradientDrawable.Orientation) {
        orientation = value
    }

    fun setImagePosition(position: Int) {
        imagePosition = position
    }
}
