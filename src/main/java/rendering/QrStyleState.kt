package rendering

import android.graphics.Bitmap
import android.graphics.Color
import eye.EyeItem
import gradient.GradientItem
import ui.theme.ThemeConfig

/** A colour pair of the QR colour list and its place in the list. */
data class ColorChoice(val position: Int, val theme: ThemeConfig)

/** A gradient of the QR gradient list and its place in the list. */
data class GradientChoice(val position: Int, val item: GradientItem)

/**
 * How the QR code is to look: its content, its colours (modules and background), the gradient
 * over the modules when one is on, the eye style (null: plain squares) and the logo in the middle.
 */
data class QrStyleState(
    val content: String = "",
    val color: ColorChoice = ColorChoice(0, ThemeConfig(0, Color.WHITE, Color.BLACK)),
    val isGradientEnabled: Boolean = false,
    val gradient: GradientChoice? = null,
    val eye: EyeItem? = null,
    val logo: Bitmap? = null
) {
    /** The style in words, for the log. */
    val options: String
        get() = "colour ${color.position}, gradient ${if (isGradientEnabled) gradient?.position else "off"}, " +
            "eye ${eye?.position ?: 0}, logo ${logo != null}, ${content.length} characters"
}
