package app.creation.callbacks

import android.media.MediaScannerConnection
import android.net.Uri

/**
 * Media scanner client that ignores both of its callbacks.
 */
class MediaScanListener : MediaScannerConnection.MediaScannerConnectionClient {
    /**
     * Both callbacks do nothing; a scan through this client produces no result.
     */
    override fun onMediaScannerConnected() = Unit
    override fun onScanCompleted(path: String, uri: Uri) = Unit
}
