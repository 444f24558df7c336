package progress

import android.util.Log
import com.downloader.OnProgressListener
import com.downloader.Progress

/**
 * Logs how far a file download has come, in percent of its size (bytes only while the server sends
 * no length), under the name of the screen that started it.
 */
class DownloadProgressListener(private val owner: Any? = null, private val kind: Int = 0) : OnProgressListener {

    override fun onProgress(progress: Progress) {
        val tag = owner?.javaClass?.simpleName ?: "Download"
        if (progress.totalBytes > 0) {
            Log.d(tag, "download $kind: ${progress.currentBytes * 100 / progress.totalBytes}%")
        } else {
            Log.d(tag, "download $kind: ${progress.currentBytes} bytes")
        }
    }
}

/** The store's download steps report through the same listener. */
typealias ProgressReporter = DownloadProgressListener
