package ffmpeg

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Log
import app.wrapper.MultiTypeHolder
import com.trinity.editor.GifWriter
import progress.ProgressListener
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Runs the ffmpeg commands the app builds, itself, on a worker thread: a range of a video (-ss start, -t length,
 * both as input or output options) at a frame rate (-r), cut (-vf crop=w:h:x:y) and scaled (-vf scale=w:h), written
 * as an animated GIF to the last argument. The frames come from MediaMetadataRetriever; a time it gives no frame for
 * repeats the one before. Other output codecs fail. Progress goes to the listener through MultiTypeHolder, which keeps
 * it from going back; then onSuccess or onFailure.
 */
object FFmpegRunner {
    private const val TAG = "FFmpegRunner"

    /** Starts the command and returns at once; duration is the input's probed length in ms, used when the file has none. */
    fun execute(command: List<String>, duration: Long, listener: ProgressListener) {
        val reporter = MultiTypeHolder(listener, 0)
        Thread({
            val output = command.last()
            try {
                run(command, duration, reporter)
                reporter.onSuccess()
            } catch (e: Exception) {
                Log.e(TAG, "${command.joinToString(" ")}: ${e.message}")
                File(output).delete()
                reporter.onFailure()
            }
        }, TAG).start()
    }

    /** The same as execute. */
    fun executeAsync(command: List<String>, duration: Long, listener: ProgressListener) = execute(command, duration, listener)

    /** Seconds from "[[hh:]mm:]ss[.frac]". */
    private fun seconds(time: String) = time.split(":").fold(0.0) { total, part -> total * 60 + part.toDouble() }

    private fun run(command: List<String>, probedDuration: Long, reporter: ProgressListener) {
        var input: String? = null
        var start = 0.0
        var length = -1.0
        var fps = 25.0
        var codec = ""
        var format = ""
        var crop: List<Int>? = null
        var scale: List<Int>? = null
        var i = if (command.firstOrNull() == "ffmpeg") 1 else 0
        while (i < command.size - 1) {
            val option = command[i]
            val value = command[i + 1]
            when (option) {
                "-y", "-n" -> { i++; continue }
                "-i" -> input = value
                "-ss" -> start = seconds(value)
                "-t" -> length = seconds(value)
                "-r" -> fps = value.toDouble()
                "-c:v", "-vcodec" -> codec = value
                "-f" -> format = value
                "-vf", "-filter:v" -> for (filter in value.split(",")) {
                    val args = filter.substringAfter("=").split(":").filter { !it.contains("=") }.map { it.trim().toInt() }
                    when (filter.substringBefore("=")) {
                        "crop" -> crop = args
                        "scale" -> scale = args
                    }
                }
            }
            i += 2
        }
        val output = command.last()
        require(codec == "gif" || format == "gif" || output.endsWith(".gif")) { "only GIF output is written" }
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(requireNotNull(input) { "no input" })
            val known = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: probedDuration
            var end = if (length >= 0) start + length else known / 1000.0
            if (known > 0) end = minOf(end, known / 1000.0)
            val count = ((end - start) * fps).roundToInt().coerceAtLeast(1)
            var writer: GifWriter? = null
            var previous: Bitmap? = null
            File(output).parentFile?.mkdirs()
            FileOutputStream(output).use { out ->
                for (k in 0 until count) {
                    val timeUs = (start * 1_000_000).roundToLong() + (k * 1_000_000.0 / fps).roundToLong()
                    val frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST)?.let { cut(it, crop, scale) }
                        ?: previous
                    if (frame != null) {
                        if (writer == null) writer = GifWriter(out, frame.width, frame.height, (1000 / fps).roundToInt())
                        writer!!.addFrame(frame)
                        previous = frame
                    }
                    reporter.onProgressChanged((k + 1f) / count)
                }
                checkNotNull(writer) { "no frame in $input" }.finish()
            }
        } finally {
            retriever.release()
        }
    }

    /** The frame cut to crop (w, h, x, y) and scaled to scale (w, h; -1 keeps the ratio). */
    private fun cut(frame: Bitmap, crop: List<Int>?, scale: List<Int>?): Bitmap {
        var result = frame
        if (crop != null && crop.size >= 2) {
            val w = crop[0].coerceIn(1, frame.width)
            val h = crop[1].coerceIn(1, frame.height)
            val x = crop.getOrElse(2) { (frame.width - w) / 2 }.coerceIn(0, frame.width - w)
            val y = crop.getOrElse(3) { (frame.height - h) / 2 }.coerceIn(0, frame.height - h)
            result = Bitmap.createBitmap(result, x, y, w, h)
        }
        if (scale != null && scale.size >= 2 && (scale[0] > 0 || scale[1] > 0)) {
            val w = if (scale[0] > 0) scale[0] else scale[1] * result.width / result.height
            val h = if (scale[1] > 0) scale[1] else scale[0] * result.height / result.width
            result = Bitmap.createScaledBitmap(result, w.coerceAtLeast(1), h.coerceAtLeast(1), true)
        }
        return result
    }
}
