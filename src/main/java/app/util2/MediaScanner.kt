/*
 * Asks the system media scanner to index one file. scanFile stores the path and opens a new
 * connection, onMediaScannerConnected scans it with a MIME type taken from its extension, and
 * onScanCompleted disconnects. Because the path and connection are singleton state, a second call
 * before connecting replaces the first.
 */
package app.util2

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.webkit.MimeTypeMap

object MediaScanner : MediaScannerConnection.MediaScannerConnectionClient {
    private var params = ""
    private var mc: MediaScannerConnection? = null
    fun scanFile(context: Context?, url: String) {
        params = url
        if (mc != null) {
            mc!!.disconnect()
        }
        mc = MediaScannerConnection(context, this)
        mc!!.connect()
    }

    override fun onMediaScannerConnected() {
        try {
            if (mc != null) {
                val ext = MimeTypeMap.getFileExtensionFromUrl(params)
                val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                mc!!.scanFile(params, type)
            }
        } catch (e: IllegalStateException) {
        }
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        if (mc != null) {
            mc!!.disconnect()
        }
    }
}
