package imaging

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/** Draws a loaded image at the size of the sticker layer that shows it. */
object BitmapScaler {
    /**
     * [drawable] drawn into a bitmap of [width] x [height]; a missing or empty side takes the
     * drawable's own size (1 px when it has none).
     */
    @JvmStatic
    fun scaleTo(drawable: Drawable, width: Int?, height: Int?): Bitmap {
        val w = width?.takeIf { it > 0 } ?: drawable.intrinsicWidth.coerceAtLeast(1)
        val h = height?.takeIf { it > 0 } ?: drawable.intrinsicHeight.coerceAtLeast(1)
        return drawable.toBitmap(w, h)
    }
}
