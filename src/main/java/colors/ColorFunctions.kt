package colors

import androidx.core.graphics.ColorUtils

/** [color1] blended toward [color2] by [ratio] (0: all color1, 1: all color2), as the colour shades use it. */
fun blendARGB(ratio: Float, color1: Int, color2: Int): Int = ColorUtils.blendARGB(color1, color2, ratio)

/** This colour with its alpha set to [alpha] (0-255). */
fun Int.setAlpha(alpha: Int): Int = ColorUtils.setAlphaComponent(this, alpha)
