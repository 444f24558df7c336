/*
 * Acts as a download listener: when the download finishes, it builds an ffmpeg argument list for
 * the cached file, takes a wake lock, starts the conversion foreground service and runs ffmpeg
 * with a ConversionCallback. On error, it dismisses the dialog and shows a toast. Through bind,
 * the same class also holds a card layout's views. The role decides what the four slots hold. As a
 * listener, itemBindings is the fragment, assetBindings the folder-name ref, bindingMap the file
 * name and mapBindings the callback.
 */
package app.stores.tasks

import android.content.Intent
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.Guideline
import callbacks.ConversionCallback
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment
import com.brirevio.design.digital.businessadsmaker.widgets.ProgressView
import command.ArgList as CommandList
import androidx.core.content.ContextCompat
import com.downloader.OnDownloadListener as DownloadCallback
import com.downloader.Error as DownloadError
import ffmpeg.FFmpegRunner as FfmpegRunner
import logging.LogHelper
import media.MediaUtils as MediaProbe
import service.ConversionService
import text.PathJoiner
import androidx.media3.common.util.Util
import app.core.dispatch.ViewUtils
import java.io.File
import java.io.IOException
import java.util.Formatter
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Shares four untyped slots between several roles: download listener, view binding,
 * download request builder and weak-reference resource tracker.
 */
class GifConversionTask(
    @JvmField var itemBindings: Any?,
    @JvmField var assetBindings: Any?,
    @JvmField var bindingMap: Any?,
    @JvmField var mapBindings: Any?,
) : DownloadCallback {

    /** In the download-card role (bind): the progress circle (bindingMap). */
    val progressView: Any? get() = bindingMap

    /** In the download-card role (bind): the percentage under the circle (mapBindings). */
    val progressText: Any? get() = mapBindings

    override fun onDownloadComplete() {
        val inputPath = Ref.ObjectRef<Any?>()
        val fragment = itemBindings as PlaceholderFragment
        val cacheDir = fragment.mContext.cacheDir
        @Suppress("UNCHECKED_CAST")
        val folderName = assetBindings as Ref.ObjectRef<Any?>
        // The input is cacheDir/StickerGif followed by the ref's element, the same path the cache
        // coroutines store.
        val folderPath = cacheDir.toString() + "/StickerGif/" + folderName.element
        inputPath.element = folderPath
        val file = File(folderPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        // The output keeps the input's base name with a .gif extension, placed in the input's
        // parent folder. For example, a.mp4 becomes a.gif beside it.
        val gifName = file.nameWithoutExtension + ".gif"
        val outputPath = PathJoiner.join(file.absoluteFile.parent, File.separator, gifName)
        if (!file.exists()) {
            file.mkdirs()
        }
        try {
            fragment.outputPath = outputPath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Log.d(fragment.TAG, "handleCropStart: " + inputPath.element)

        val command = CommandList()
        val builder = StringBuilder()
        val formatter = Formatter(builder, Locale.getDefault())
        // With zero hours the formatted times are 00:00 and 00:05, and both remainders are 0. So
        // start is 00:00.0 and end is 00:05.0.
        val startTime: String = Util.getStringForTime(builder, formatter, 0L)
        val endTime: String = Util.getStringForTime(builder, formatter, 5000L)
        val millisPerSecond = 1000L
        val start = startTime + "." + 0L % millisPerSecond
        val end = endTime + "." + 5000L % millisPerSecond

        // These arguments are replaced below; only the codec choice is carried over
        val codec = if ((inputPath.element as CharSequence).length > 0) {
            command.clear()
            command.add("ffmpeg")
            command.add("-y")
            command.add("-ss")
            command.add(start)
            command.add("-t")
            command.add("5")
            command.add("-i")
            command.add(inputPath.element as String)
            command.add("-f")
            command.add(fragment.outputPath)
            "gif"
        } else {
            "mpeg4"
        }

        // The final command seeks to start, encodes up to 5 seconds of the input as gif at 25 fps
        // with audio copied, and overwrites the output because of -y. The 25 is the same number
        // given to ConversionCallback.
        command.clear()
        command.add("ffmpeg")
        command.add("-y")
        command.add("-ss")
        command.add(start)
        command.add("-i")
        command.add(inputPath.element as String)
        command.add("-t")
        command.add(end)
        command.add("-c:v")
        command.add(codec)
        command.add("-r")
        command.add("25")
        command.add("-b:v")
        command.add("10320K")
        command.add("-c:a")
        command.add("copy")
        command.add("-preset")
        command.add("ultrafast")
        command.add(fragment.outputPath)
        LogHelper.debug("handleCropStart: ", fragment.outputPath, fragment.TAG)

        // The lock is kept on the fragment. If the activity is null, the cast fails; like any
        // other failure here, that is only logged, and the conversion still starts.
        try {
            val activity = fragment.mActivity
            val systemService = activity?.getSystemService("power")
            val lock = (systemService as PowerManager).newWakeLock(1, GifConversionTask::class.java.name)
            fragment.wakeLock = lock
            lock.acquire()
        } catch (e: Exception) {
            e.printStackTrace()
            LogHelper.debug("handleCropStart: ", e.message, fragment.TAG)
        }

        // The service gets the output path and the type convert. It is started only when an
        // activity is present.
        val intent = Intent(fragment.mActivity, ConversionService::class.java)
        intent.putExtra("path", fragment.outputPath)
        intent.putExtra("type", "convert")
        val activity = fragment.mActivity
        if (activity != null) {
            ContextCompat.startForegroundService(activity, intent)
        }

        // The probed duration goes to the runner together with the argument list.
        val duration = MediaProbe.getDuration(inputPath.element as String)
        // These casts hold only in the listener role. An instance made by bind holds views in
        // these slots, so it would throw ClassCastException here.
        val callback = mapBindings as FragmentInvoker
        val fileName = bindingMap as String
        val owner = itemBindings as PlaceholderFragment
        FfmpegRunner.execute(
            command,
            duration,
            ConversionCallback(owner, inputPath, fileName, folderName, callback, 25)
        )
    }

    /**
     * A failed download closes the dialog and shows the download-failed toast. No retry is
     * attempted.
     */
    override fun onError(error: DownloadError) {
        val fragment = itemBindings as PlaceholderFragment
        fragment.progressDialog?.dismiss()
        Toast.makeText(
            fragment.mContext,
            fragment.mContext.getString(R.string.download_failed),
            Toast.LENGTH_SHORT
        ).show()
    }

    companion object {
        @JvmStatic
        fun bind(view: View): GifConversionTask {
            // Each lookup sets id first, so when a view is missing the loop falls through with id
            // still naming it. For example, if guideline3 is absent, the exception names
            // guideline3. Only the card, image, progress view and progress text are kept; the
            // guideline and the two text views are only checked for presence.
            var id = R.id.cardView2
            val cardView = ViewUtils.findChildViewById(view, id) as CardView?
            if (cardView != null) {
                id = R.id.guideline3
                if ((ViewUtils.findChildViewById(view, id) as Guideline?) != null) {
                    id = R.id.ivCategoryImage
                    val imageView = ViewUtils.findChildViewById(view, id) as ImageView?
                    if (imageView != null) {
                        id = R.id.progressView
                        val progressView = ViewUtils.findChildViewById(view, id) as ProgressView?
                        if (progressView != null) {
                            id = R.id.textView
                            if ((ViewUtils.findChildViewById(view, id) as TextView?) != null) {
                                id = R.id.textView1
                                if ((ViewUtils.findChildViewById(view, id) as TextView?) != null) {
                                    id = R.id.tv_progress
                                    val progressText = ViewUtils.findChildViewById(view, id) as TextView?
                                    if (progressText != null) {
                                        // The root must be a MotionLayout, or this cast throws.
                                        val root = view as MotionLayout
                                        return GifConversionTask(cardView, imageView, progressView, progressText)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
