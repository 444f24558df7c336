package utils

import bus.AppBus

/**
 * What the save screens hand to the view screen (ViewActivity) about the image just saved: its
 * path, whether it is a poster's thumbnail or a QR code, and its width:height ratio.
 */
object Tools {
    @JvmField
    var STORE_PATH: String = ""

    @JvmField
    var IS_EDIT_FLYER_THUMBNAIL: Boolean = false

    @JvmField
    var IS_QR_IMAGE: Boolean = false

    /** "w:h", e.g. "1:1" for a QR code. */
    @JvmField
    var FLYER_RATIO: String = "1:1"

    val IS_SUBSCRIBED: Boolean
        get() = AppBus.isSubscribed
}
