package shapes

import android.graphics.Bitmap

/** One frame shape of the video editor's shape list: its filled mask and its outline. */
class ShapeItems {
    var shapeBitmap: Bitmap? = null
    var outlineBitmap: Bitmap? = null
}
