/*
 * Holds one gradient's mutable settings: an on flag, two colour slots starting at 0, a
 * GradientDrawable shape and orientation, a radial flag and a selection index.
 */
package com.brirevio.design.digital.businessadsmaker.paintModule.datamodel

import android.graphics.drawable.GradientDrawable
import androidx.annotation.Keep

@Keep
data class GradientModel(
    var isGradientEnabled: Boolean = false,
    var gradientColors: ArrayList<Int> = arrayListOf(0, 0),
    var gradientType: Int = GradientDrawable.RECTANGLE,
    var radialInner: Boolean = true,
    var linearOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
    var gradientSelection: Int = 0
)
