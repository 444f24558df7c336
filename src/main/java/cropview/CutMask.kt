package cropview

import android.graphics.Bitmap

/** A cut-out tool's result: opaque where the picture is kept, null while nothing is selected. */
interface CutMask {
    val newBitmap: Bitmap?
}
