package gradient

/**
 * A gradient of the QR maker's gradient list: its name ([title]), its colours ([value]) and the
 * picture the list shows for it (null for the "none" entry at position 0).
 */
data class GradientItem(val title: String, val value: List<Int>, val drawableRes: Int?)

/** The gradient tools' name for the same gradient. */
typealias GradientStyle = GradientItem
