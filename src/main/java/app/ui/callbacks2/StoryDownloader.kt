/*
 * Downloads a zip over OkHttp, recording the call through Firebase Performance, and streams it
 * into cacheDir/Story. It then unzips the file there and stores the extracted path in
 * AppState.storyPath. Progress, extraction and failure results each go through private hooks that
 * are switched to the main thread, while the network and file work stays on the caller's
 * dispatcher.
 */
package app.ui.callbacks2

import android.util.Log
import app.zip.ZipUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class StoryDownloader(
    private val url: String,
    private val client: OkHttpClient,
    private val activity: StoriesActivity,
    private val fileName: String
) {
    suspend fun download() {
        try {
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

            // A non-2xx response or a missing body closes the response and throws, and the outer
            // catch turns that into downloadFailed.
            if (!response.isSuccessful) {
                response.close()
                throw IOException("Unexpected code $response")
            }

            val body = response.body ?: run {
                response.close()
                throw IOException("Response body is null")
            }
            // OkHttp reports -1 here when the length is unknown, and that value is passed to every
            // progress call.
            val totalLength = body.contentLength()

            val inputStream = body.byteStream()
            val outputFile = File(activity.cacheDir.toString() + "/Story", fileName)

            outputFile.parentFile?.mkdirs()

            val outputStream = FileOutputStream(outputFile)
            val buffer = ByteArray(1024)
            var bytesRead: Int
            var totalBytesRead = 0L

            try {
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    totalBytesRead += bytesRead
                    // A main-thread switch happens for each 1024-byte chunk, so a 1 MB file makes
                    // about 1024 progress calls.
                    withContext(Dispatchers.Main) {
                        updateProgress(totalLength, totalBytesRead, activity)
                    }
                }

                outputStream.flush()
            } finally {
                outputStream.close()
                inputStream.close()
            }

            if (outputFile.exists()) {
                try {
                    // Extraction failures are caught here and report extractionFailed rather than
                    // downloadFailed. For example, story1.zip unzips under the name story1 and
                    // sets storyPath to .../Story/story1.
                    ZipUtils.unzip(outputFile, File(activity.cacheDir.toString() + "/Story"), fileName.replace(".zip", ""))
                    AppState.storyPath = outputFile.absolutePath.replace(".zip", "")
                    withContext(Dispatchers.Main) {
                        extractionDone(activity)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        extractionFailed(activity)
                    }
                }
            }

        } catch (e: Exception) {
            Log.d("Download", "Error downloading file: ${e.message}")
            withContext(Dispatchers.Main) {
                downloadFailed(activity)
            }
        }
    }

    private fun updateProgress(totalLength: Long, totalBytesRead: Long, activity: StoriesActivity) { }
    private fun extractionDone(activity: StoriesActivity) { }
    private fun extractionFailed(activity: StoriesActivity) { }
    private fun downloadFailed(activity: StoriesActivity) { }
}
