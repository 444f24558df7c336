package com.brirevio.design.digital.businessadsmaker.workers

import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core.dispatch.TypedHolder
import app.dispatch2.DispatchFunction
import app.ui.binding2.MultiRoleWrapper
import com.downloader.PRDownloader
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.util.zip.ZipInputStream

/**
 * Downloads the font pack zip ([KEY_URL]) into the cache and unpacks it into cacheDir/download_font,
 * where the text style lists find the downloaded fonts. The download is reported to
 * MultiRoleWrapper (which unpacks it and records "isDone" in the "fontDownload" preferences) and
 * its progress to TypedHolder's log.
 */
class DownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    val tag: String = "DownloadWorker"

    private val preferences: SharedPreferences by lazy { DispatchFunction(this, 15).invoke() as SharedPreferences }

    /** The worker's own preferences ("fontDownload"). */
    fun preferences(): SharedPreferences = preferences

    override suspend fun doWork(): Result {
        val url = inputData.getString(KEY_URL) ?: return Result.failure()
        val fileName = inputData.getString(KEY_FILE_NAME) ?: url.substringAfterLast('/')
        val result = suspendCancellableCoroutine<Any?> { continuation ->
            val request = PRDownloader.download(url, applicationContext.cacheDir.absolutePath, fileName).build()
            request.onProgressListener = TypedHolder(this, 0)
            request.start(MultiRoleWrapper(this, fileName, continuation, 0))
        }
        return result as Result
    }

    companion object {
        const val KEY_URL = "url"
        const val KEY_FILE_NAME = "fileName"

        /** Unpacks the zip [file] into [target] (folders as in the zip). */
        @JvmStatic
        fun extract(worker: DownloadWorker, file: File, target: File) {
            target.mkdirs()
            ZipInputStream(file.inputStream().buffered()).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    val out = File(target, entry.name)
                    if (!out.canonicalPath.startsWith(target.canonicalPath + File.separator)) {
                        zip.closeEntry()
                        continue
                    }
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        out.outputStream().use { zip.copyTo(it) }
                    }
                    zip.closeEntry()
                }
            }
        }
    }
}
