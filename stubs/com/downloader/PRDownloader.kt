// Stand-in for PRDownloader (com.downloader, not served): downloads a URL into a file on a background thread.
package com.downloader

import android.content.Context
import com.downloader.request.DownloadRequestBuilder

object PRDownloader {
    @Volatile
    private var config: PRDownloaderConfig = PRDownloaderConfig.newBuilder().build()

    /** Keeps the timeouts that later downloads use. */
    @JvmStatic
    fun initialize(context: Context, config: PRDownloaderConfig) {
        this.config = config
    }

    @JvmStatic
    fun download(url: String, dirPath: String, fileName: String): DownloadRequestBuilder =
        DownloadRequestBuilder(url, dirPath, fileName, config.readTimeout, config.connectTimeout)

    /** Stops every download still running; their listeners are not called. */
    @JvmStatic
    fun cancelAll() = com.downloader.request.DownloadRequest.cancelAll()
}

class PRDownloaderConfig private constructor(
    val readTimeout: Int,
    val connectTimeout: Int,
    val isDatabaseEnabled: Boolean,
) {
    class Builder {
        var readTimeout = 20_000
        var connectTimeout = 20_000
        /** The stand-in keeps no download database: a download is not resumed after a restart. */
        var databaseEnabled = false

        fun build(): PRDownloaderConfig = PRDownloaderConfig(readTimeout, connectTimeout, databaseEnabled)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

enum class Priority { LOW, MEDIUM, HIGH, IMMEDIATE }

interface OnDownloadListener {
    fun onDownloadComplete()

    fun onError(error: Error)
}

fun interface OnProgressListener {
    fun onProgress(progress: Progress)
}

class Progress(@JvmField val currentBytes: Long, @JvmField val totalBytes: Long) {
    override fun toString(): String = "Progress{currentBytes=$currentBytes, totalBytes=$totalBytes}"
}

/** Why a download failed: an HTTP error answer from the server, or a connection or file error (its exception). */
class Error(
    val isServerError: Boolean,
    val isConnectionError: Boolean,
    val serverErrorMessage: String?,
    val responseCode: Int,
    val connectionException: Throwable? = null,
)
