// Stand-in for PRDownloader's request classes (com.downloader.request, not served): one download, run on a background thread.
package com.downloader.request

import android.os.Handler
import android.os.Looper
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.OnProgressListener
import com.downloader.Priority
import com.downloader.Progress
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Unlike PRDownloader's DownloadRequestBuilder, which offers setters such as setPriority,
 * setReadTimeout, setConnectTimeout and setUserAgent, this builder has only build(); those values
 * are set as fields on the built request.
 */
class DownloadRequestBuilder(
    private val url: String,
    private val dirPath: String,
    private val fileName: String,
    private val readTimeout: Int,
    private val connectTimeout: Int,
) {
    fun build(): DownloadRequest = DownloadRequest(url, dirPath, fileName).also {
        it.readTimeout = readTimeout
        it.connectTimeout = connectTimeout
    }
}

class DownloadRequest(val url: String, val dirPath: String, val fileName: String) {
    var priority = Priority.MEDIUM
    var readTimeout = 20_000
    var connectTimeout = 20_000
    var userAgent: String? = null
    var onProgressListener: OnProgressListener? = null

    @Volatile
    private var cancelled = false

    /** The id of the download, from its URL and target file. */
    private val downloadId: Int
        get() = (url + File.separator + dirPath + File.separator + fileName).hashCode()

    /** Starts the download; the listeners are called on the main thread. */
    fun start(listener: OnDownloadListener): Int {
        running.add(this)
        executor.execute {
            Thread.currentThread().priority = when (priority) {
                Priority.LOW -> Thread.MIN_PRIORITY
                Priority.MEDIUM -> Thread.NORM_PRIORITY
                Priority.HIGH, Priority.IMMEDIATE -> Thread.MAX_PRIORITY
            }
            val error = fetch()
            running.remove(this)
            // A cancelled download calls no listener at all here, whereas PRDownloader lets a
            // request take an OnCancelListener that is told of the cancel.
            if (!cancelled) {
                main.post { if (error == null) listener.onDownloadComplete() else listener.onError(error) }
            }
        }
        return downloadId
    }

    private fun fetch(): Error? {
        val target = File(dirPath, fileName)
        try {
            val connection = URL(url).openConnection()
            connection.connectTimeout = connectTimeout
            connection.readTimeout = readTimeout
            userAgent?.let { connection.setRequestProperty("User-Agent", it) }
            if (connection is HttpURLConnection && connection.responseCode >= 400) {
                val code = connection.responseCode
                return Error(true, false, connection.responseMessage, code)
            }
            val total = connection.contentLengthLong
            target.parentFile?.mkdirs()
            connection.getInputStream().use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        if (cancelled) throw IOException("cancelled")
                        output.write(buffer, 0, n)
                        done += n
                        val progress = Progress(done, total)
                        onProgressListener?.let { l -> main.post { l.onProgress(progress) } }
                    }
                }
            }
            return null
        } catch (e: IOException) {
            target.delete()
            return Error(false, true, e.message, 0, e)
        }
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()
        private val main = Handler(Looper.getMainLooper())
        private val running: MutableSet<DownloadRequest> = java.util.Collections.synchronizedSet(HashSet())

        /** Marks every running download cancelled: it stops at its next read and removes its file. */
        fun cancelAll() {
            synchronized(running) {
                running.forEach { it.cancelled = true }
                running.clear()
            }
        }
    }
}
