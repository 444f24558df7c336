package models

import android.graphics.Color
import android.graphics.Typeface

/**
 * The paint screen's settings: the text colour (the text brush's and the colour lists' selection),
 * the eraser's size and opacity (0..1), the text brush's font, and whether the eraser panel has a
 * reset pending.
 */
data class PaintUiData(
    var textColor: Int = Color.BLACK,
    var eraserSize: Float = 40f,
    var eraserOpacity: Float = 1f,
    var fontName: String = "Default",
    var typeface: Typeface = Typeface.DEFAULT,
    val settings: Settings = Settings()
) {
    /** Flags the tool panels read when they open. */
    class Settings {
        var resetPending: Boolean = false
    }
}
