package media

import android.content.Context

/**
 * What [gallery.GalleryLoader] asks the media store for: [kind] 0 lists the device's images, read
 * with [context]'s content resolver; [projection] names the columns read (id, display name, file
 * path and bucket name).
 */
class MediaQueryConfig(val kind: Int) {
    var context: Context? = null
    var projection: Array<String>? = null
}
