package canvas

import app.util2.AppUtils

/**
 * The size a blank canvas opens at: the size chosen last ([AppUtils.selectedRatio],
 * [AppUtils.selectedWidth], [AppUtils.selectedHeight]), read when the canvas is opened.
 */
object CanvasDefaults {
    val ratio: String
        get() = AppUtils.selectedRatio
    val width: Int
        get() = AppUtils.selectedWidth
    val height: Int
        get() = AppUtils.selectedHeight
}
