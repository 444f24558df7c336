package B5

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** Pictures for the crop tool. */
object BitmapUtils {

    /**
     * The drawable drawn into a bitmap of [width] x [height] (a view's size), or of its own size
     * when a size is missing; a bitmap drawable shown at its own size gives its bitmap. Null when
     * there is no size at all.
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable, width: Int?, height: Int?): Bitmap? {
        val w = width?.takeIf { it > 0 } ?: drawable.intrinsicWidth
        val h = height?.takeIf { it > 0 } ?: drawable.intrinsicHeight
        if (drawable is BitmapDrawable && drawable.bitmap != null &&
            drawable.bitmap.width == w && drawable.bitmap.height == h
        ) {
            return drawable.bitmap
        }
        if (w <= 0 || h <= 0) return null
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val old = drawable.copyBounds()
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        drawable.bounds = old
        return bitmap
    }
}
