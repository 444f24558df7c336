package app.creation.callbacks

import android.os.Bundle
import canvas.CanvasDefaults

class ClickActionHandler(private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            // Extras for opening a blank canvas
            13 -> {
                // Throws if value is null or not a Bundle. Canvas size and ratio are read from
                // CanvasDefaults at call time.
                val bundle = value as Bundle
                bundle.putInt("catId", 1)
                bundle.putBoolean("isBlank", true)
                bundle.putString("ratio", CanvasDefaults.ratio)
                bundle.putInt("width", CanvasDefaults.width)
                bundle.putInt("height", CanvasDefaults.height)
            }
            // All other cases are listeners without an action
            else -> {
            }
        }
    }
}
