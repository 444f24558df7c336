package downloads

import android.os.Handler
import android.os.Looper
import app.custombinding.MultiHolder
import kotlinx.coroutines.CoroutineScope
import listeners.DownloadListener
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.Continuation

/**
 * Reads the file at [path] to its end through the holder's block buffer ([StreamState]) and tells
 * [listener] on the main thread whether it is complete: a file that exists and is not empty is
 * handed on by its path; a missing, empty or unreadable one is reported as failed.
 * [continuation] is the unused slot of the compiled coroutine form the caller builds it with.
 */
class DownloadTask(
    private val path: String,
    private val holder: MultiHolder,
    private val listener: DownloadListener?,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = holder.third3 as? StreamState
        val buffer = state?.buffer?.takeIf { it.isNotEmpty() } ?: ByteArray(256)
        var error: Exception? = null
        var size = 0L
        try {
            FileInputStream(File(path)).use { input ->
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    size += read
                }
            }
        } catch (e: Exception) {
            error = e
        }
        val listener = listener ?: return
        Handler(Looper.getMainLooper()).post {
            if (error == null && size > 0) listener.onDownloadComplete(path) else listener.onDownloadFailed(error)
        }
    }
}
