package app.shared

import android.graphics.Bitmap

/**
 * The cut-out screen's finished picture, kept here between the save dialog and the save step
 * (CropActivityRunnable's save kind reads it).
 */
object BitmapHolder {
    @JvmField
    var currentPrivacyStatus: Bitmap? = null

    /** The same picture under the name the save dialog's confirmation uses. */
    @JvmStatic
    var bitmap: Bitmap?
        get() = currentPrivacyStatus
        set(value) {
            currentPrivacyStatus = value
        }
}
