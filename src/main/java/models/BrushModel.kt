package models

import android.graphics.Color
import android.graphics.Typeface

/** The paint brush: stroke width in pixels, opacity 0..1, colour, and the text brush's font. */
data class BrushModel(
    var size: Float = 20f,
    var opacity: Float = 1f,
    var color: Int = Color.BLACK,
    var typeface: Typeface = Typeface.DEFAULT,
    var fontName: String = "Default"
)
