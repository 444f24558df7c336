package models

import android.graphics.Typeface

/** The font shown as chosen in the font list: its typeface and name. */
data class FontPreview(val typeface: Typeface, val fontName: String)
