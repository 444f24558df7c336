package tasks

import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.os.PowerManager
import androidx.core.content.ContextCompat
import app.ui.callbacks2.ListenerAdapter
import com.brirevio.design.digital.businessadsmaker.activities.TrimActivity
import ffmpeg.FFmpegRunner
import service.ConversionService
import java.io.File
import java.util.concurrent.Callable

/**
 * A screen's background job, run by Single.fromCallable, by kind. 22: the trim screen's export.
 * The selected range of the clip, cut to the crop frame, becomes a GIF in [outDir] (the clip's
 * path is the screen's exportPath): the CPU is kept awake and the conversion service shows its
 * notification while the converter runs; the converter reports progress, success and failure to
 * the screen (ListenerAdapter: TrimProgressTask, TrimActivityTask 2 and 3). Returns the GIF's path.
 */
class ActivityTask(
    private val kind: Int,
    private val activity: TrimActivity,
    private val outDir: String
) : Callable<Any> {

    override fun call(): Any {
        if (kind != 22) throw IllegalArgumentException("ActivityTask kind $kind")
        val input = activity.videoFile!!.absolutePath
        val output = File(outDir, "trim_${System.currentTimeMillis()}.gif").absolutePath
        activity.exportPath = output

        val command = arrayListOf(
            "ffmpeg", "-y",
            "-ss", seconds(activity.startTime),
            "-t", seconds(activity.endTime - activity.startTime),
            "-i", input
        )
        cropFilter()?.let { command.addAll(listOf("-vf", it)) }
        command.add(output)

        try {
            val power = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
            val lock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ActivityTask::class.java.name)
            activity.wakeLock = lock
            lock.acquire(10 * 60 * 1000L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val service = Intent(activity, ConversionService::class.java)
        service.putExtra("path", output)
        service.putExtra("type", "convert")
        ContextCompat.startForegroundService(activity, service)

        FFmpegRunner.execute(command, activity.endTime - activity.startTime, ListenerAdapter(activity, 1))
        return output
    }

    private fun seconds(ms: Long): String = (ms / 1000.0).toString()

    /**
     * The crop frame in the clip's own pixels, as "crop=w:h:x:y"; null when the clip's size is not
     * known yet.
     */
    private fun cropFilter(): String? {
        val view = activity.cropView ?: return null
        val rotated = view.mVideoRotation == 90 || view.mVideoRotation == 270
        val vw = (if (rotated) view.mVideoHeight else view.mVideoWidth).toFloat()
        val vh = (if (rotated) view.mVideoWidth else view.mVideoHeight).toFloat()
        if (vw <= 0f || vh <= 0f || view.width == 0 || view.height == 0) return null
        val scale = minOf(view.width / vw, view.height / vh)
        val picture = RectF(
            (view.width - vw * scale) / 2f, (view.height - vh * scale) / 2f,
            (view.width + vw * scale) / 2f, (view.height + vh * scale) / 2f
        )
        val frame = view.getCropRect()
        val w = (frame.width() / scale).toInt().coerceIn(1, vw.toInt())
        val h = (frame.height() / scale).toInt().coerceIn(1, vh.toInt())
        val x = ((frame.left - picture.left) / scale).toInt().coerceIn(0, vw.toInt() - w)
        val y = ((frame.top - picture.top) / scale).toInt().coerceIn(0, vh.toInt() - h)
        return "crop=$w:$h:$x:$y"
    }
}
