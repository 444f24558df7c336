package eye

import android.graphics.Bitmap

/**
 * An eye (finder pattern) style of the QR maker's eye list: its place in the list (0: none) and
 * the picture the list shows for it.
 */
data class EyeItem(val position: Int, val bitmap: Bitmap?)

/** The eye tools' name for the same style. */
typealias EyeStyle = EyeItem
