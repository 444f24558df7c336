package colors

import android.graphics.Color

/** Mixes two colours channel by channel. */
object ColorBlender {
    /** [ratio] of [color1] and the rest of [color2]: blend(0.7f, BLACK, WHITE) is a dark grey. */
    @JvmStatic
    fun blend(ratio: Float, color1: Int, color2: Int): Int {
        val r = ratio.coerceIn(0f, 1f)
        val inverse = 1f - r
        return Color.argb(
            (Color.alpha(color1) * r + Color.alpha(color2) * inverse).toInt(),
            (Color.red(color1) * r + Color.red(color2) * inverse).toInt(),
            (Color.green(color1) * r + Color.green(color2) * inverse).toInt(),
            (Color.blue(color1) * r + Color.blue(color2) * inverse).toInt()
        )
    }
}
