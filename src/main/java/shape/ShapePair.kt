package shape

import android.graphics.Bitmap

/**
 * One shape of the shape screen, read from the assets unfill_shape/ and fill_shape/ at the same
 * index: its outline and its filled form.
 */
class ShapePair {
    var unfillBitmap: Bitmap? = null
    var fillBitmap: Bitmap? = null

    /** The outline: the shape list's icon and the guide drawn over the picture. */
    val bitmap: Bitmap?
        get() = unfillBitmap

    /** The filled shape the picture is clipped to when it is saved. */
    val shapeImage: Bitmap?
        get() = fillBitmap
}
