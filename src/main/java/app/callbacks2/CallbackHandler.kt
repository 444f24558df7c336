/*
 * Adapts one object to five callback interfaces (RxJava Consumer and Action, a Play Services
 * success listener, a NestedScrollView scroll listener and a download progress listener) by
 * casting a fixed target to the type each event needs and forwarding to it. The kind integer picks
 * the target type inside accept and onScrollChange, while onProgress, onSuccess and run cast
 * without consulting it, so a target of the wrong type throws ClassCastException. Scroll events
 * advance the host's currentPage and post delayed loader tasks on the main looper. run builds an
 * FFmpeg argument list from the trim activity's crop and range, holds a wake lock, starts
 * ConversionService in the foreground and launches the conversion asynchronously.
 */
package app.callbacks2

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.google.android.gms.tasks.OnSuccessListener
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity
import com.brirevio.design.digital.businessadsmaker.activities.TrimActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import command.ArgList
import androidx.core.content.ContextCompat
import service.ConversionService
import conversion.OutputPaths
import com.downloader.Progress
import com.downloader.OnProgressListener as ProgressListener
import ffmpeg.FFmpegRunner
import strings.StringUtils as LogFormat
import handlers.ResultHandler
import app.ui.callbacks2.ListenerAdapter as ExecuteCallback
import app.ui.callbacks2.CategoryItemTask as PageLoader
import logging.LogHelper
import media.MediaUtils as MediaProbe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import com.brirevio.design.digital.businessadsmaker.R
import androidx.core.widget.NestedScrollView.OnScrollChangeListener
import strings.StringUtils as Strings
import androidx.media3.common.util.Util
import trending.ItemsCallback
import app.creation.callbacks.TrendingFragmentTask as TrendingTask
import trim.TrimResultHandler
import app.tasks2.UiRunnable as ProgressRunnable
import app.core.dispatch.ViewUtils
import app.ui.callbacks2.cropVideoView
import app.ui.callbacks2.endPosition
import app.ui.callbacks2.inputPath
import app.ui.callbacks2.onPlaybackPaused
import app.ui.callbacks2.outputPath
import app.ui.callbacks2.playButton
import app.ui.callbacks2.videoView
import java.io.File
import java.io.IOException
import java.util.Formatter
import java.util.Locale

/**
 * target receives every forwarded event and kind chooses the type it is cast to; both are fixed
 * when the handler is built.
 */
class CallbackHandler(val target: Any, val kind: Int) : OnSuccessListener<Any?>,
    Consumer<Any?>, OnScrollChangeListener, Action, ProgressListener {

    /**
     * Kind 14 forwards the emitted value to a TrimResultHandler, kind 16 to a ResultHandler, and
     * every other kind to an ItemsCallback, passing the value unchanged, null included.
     */
    override fun accept(o: Any?) {
        when (kind) {
            14 -> {
                (target as TrimResultHandler).invoke(o)
            }

            16 -> {
                (target as ResultHandler).invoke(o)
            }

            else -> {
                (target as ItemsCallback).invoke(o)
            }
        }
    }

    override fun onProgress(progress: Progress) {
        // Multiplying before dividing keeps the percentage through integer division, e.g. 512 of
        // 2048 bytes gives 51200 / 2048 = 25; totalBytes must be non-zero or the Long division
        // throws ArithmeticException.
        val percent = (progress.currentBytes * 100 / progress.totalBytes).toInt()
        val activity: Activity = target as VideoStoryActivity
        // The update goes through runOnUiThread so the ProgressRunnable runs on the activity's
        // main thread whichever thread reports progress.
        activity.runOnUiThread(ProgressRunnable(activity, percent, 3))
    }

    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            // Kind 12 pages a CategoryItemActivity list; every other kind drives a
            // TrendingFragment.
            12 -> {
                val activity = target as CategoryItemActivity
                val scrollView = activity.binding.scrollView
                // The last child's bottom edge is the content height, so the view is at the bottom
                // when that equals scroll offset plus viewport height, e.g. 3000 - (2200 + 800) =
                // 0.
                val bottom = scrollView.getChildAt(scrollView.childCount - 1).bottom
                val height = activity.binding.scrollView.height
                // Load the next page once the list is scrolled to the bottom
                if (bottom - (activity.binding.scrollView.scrollY + height) == 0) {
                    var page = activity.currentPage
                    // A page is requested only while currentPage differs from totalPages: page 2
                    // of 5 becomes 3 and PageLoader runs 1000 ms later, while page 5 of 5 posts
                    // nothing.
                    if (page != activity.totalPages) {
                        page++
                        activity.currentPage = page
                        Handler(Looper.getMainLooper()).postDelayed(PageLoader(activity, 0), 1000L)
                    }
                }
            }

            else -> {
                val fragment = target as TrendingFragment
                // Scrolling down shows the scroll-to-top button and posts TrendingTask kind 2
                // after 200 ms.
                if (scrollY > oldScrollY) {
                    ViewUtils.show(fragment.requireBinding().scrollTopButton as ImageView)
                    Handler(Looper.getMainLooper()).postDelayed(TrendingTask(fragment, 2), 200L)
                    Log.i("scroll", "onScrollChange: Scroll DOWN.... ")
                }
                Log.d(fragment.logTag, LogFormat.join(scrollY, oldScrollY, "setupRecyclerView: ", " ", " "))
                if (scrollY < oldScrollY) {
                    // Scrolling up also shows the button, then slides it down by its own height
                    // plus the square5 dimension on an accelerating curve of factor 2.
                    ViewUtils.show(fragment.requireBinding().scrollTopButton as ImageView)
                    (fragment.requireBinding().scrollTopButton as ImageView).animate()
                        ?.translationY(
                            (fragment.requireBinding().scrollTopButton as ImageView).height +
                                    fragment.resources.getDimension(R.dimen.square5)
                        )
                        ?.setInterpolator(AccelerateInterpolator(2.0f))
                        ?.start()
                    Log.i("scroll", "Scroll UP.....")
                }
                // At the very top the button is hidden again, after either branch above may have
                // shown it.
                if (scrollY == 0) {
                    ViewUtils.hide(fragment.requireBinding().scrollTopButton as ImageView)
                    Log.i("scroll", "TOP SCROLL.....")
                }
                // Only logs; the test compares the offset with viewport height minus content
                // height.
                if (scrollY == view.measuredHeight - view.getChildAt(0).measuredHeight) {
                    Log.i("scroll", "BOTTOM SCROLL...")
                }
                val binding = fragment.requireBinding()
                // Same bottom test as kind 12, measured on the fragment's nestedScrollView rather
                // than the view passed in.
                val lastIndex = (fragment.requireBinding().nestedScrollView as NestedScrollView).childCount - 1
                val bottom = (binding.nestedScrollView as NestedScrollView).getChildAt(lastIndex).bottom
                val height = (fragment.requireBinding().nestedScrollView as NestedScrollView).height
                // Load the next page once the list is scrolled to the bottom
                if (bottom - ((fragment.requireBinding().nestedScrollView as NestedScrollView).scrollY + height) == 0) {
                    Log.i("scroll", "BOTTOM SCROLL DIFF...")
                    val logTag = fragment.logTag
                    LogHelper.log(fragment.totalPages, fragment.currentPage, "loadMoreItems: ", " ", logTag)
                    var page = fragment.currentPage
                    // With pages left, currentPage advances and TrendingTask kind 3 runs after
                    // 1000 ms; on the last page nothing is posted.
                    if (page != fragment.totalPages) {
                        page++
                        fragment.currentPage = page
                        Handler(Looper.getMainLooper()).postDelayed(TrendingTask(fragment, 3), 1000L)
                    }
                }
            }
        }
    }

    /**
     * Every kind, 0 or otherwise, forwards the task result to a SuccessCallback.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                (target as SuccessCallback).invoke(result)
            }

            else -> {
                (target as SuccessCallback).invoke(result)
            }
        }
    }

    // Kind 15, the trim export's completion (TrimActivityTask 1): on the main looper, the clip up to
    // the end of the selected range, cut to the crop frame, into a GIF through FFmpegRunner while
    // the conversion service runs.
    override fun run() {
        val activity = target as TrimActivity
        // Once the activity is finishing, nothing below runs.
        if (!activity.isFinishing) {
            val videoView = activity.videoView
            // Playback is paused and the play button shown again before encoding starts.
            if (videoView != null && videoView.isPlaying) {
                activity.videoView!!.pause()
                activity.onPlaybackPaused()
                activity.playButton!!.visibility = View.VISIBLE
            }
            val dir = File(OutputPaths.getOutputDir(activity))
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The name is "VI_" plus the current millisecond count, so exports started at
            // different milliseconds get distinct files.
            val fileName = "VI_" + System.currentTimeMillis() + ".gif"
            val outputPath = Strings.concat(dir.absolutePath, File.separator, fileName)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            try {
                // Stored on the activity; the command, the service intent and the FFmpeg call
                // below all read it back through activity.outputPath.
                activity.outputPath = outputPath
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val cropRect = activity.cropVideoView!!.cropRect
            // endPosition is treated as milliseconds by the formatting below.
            val end = activity.endPosition.toLong()
            val builder = StringBuilder()
            val formatter = Formatter(builder, Locale.getDefault())
            // Media3 formats milliseconds as mm:ss, or h:mm:ss past an hour, so a zero start gives
            // "00:00".
            val startText = Util.getStringForTime(builder, formatter, 0L)
            val endText = Util.getStringForTime(builder, formatter, end)
            val divisor: Long = 1000
            // The start is always zero, so this yields "00:00.0".
            val startArg = startText + "." + 0L % divisor
            // Seconds text plus zero-padded milliseconds, e.g. 65432 ms gives "01:05" and "432",
            // so "01:05.432"; 7 ms pads to "007".
            val endArg = endText + "." + String.format(Locale.US, "%03d", end % divisor)
            // FFmpeg's crop takes width:height:x:y, filled here from right, bottom, left and top,
            // e.g. a rect of 10, 20, 330, 260 gives "crop=330:260:10:20:exact=0".
            val cropFilter = String.format(
                "crop=%d:%d:%d:%d:exact=0",
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.top
            )
            val command = ArgList()
            val codec: String
            // A non-empty input path selects the gif codec; an empty one gives mpeg4.
            if (activity.inputPath.length > 0) {
                val input = activity.inputPath
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(input)
                    retriever.extractMetadata(16)?.equals("yes")
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Released in finally, so the retriever is freed even when setDataSource
                    // throws.
                    retriever.release()
                }
                1.toString()
                command.clear()
                command.add("ffmpeg")
                command.add("-y")
                command.add("-ss")
                command.add(startArg)
                command.add("-t")
                command.add("5")
                command.add("-i")
                command.add(activity.inputPath)
                command.add("-f")
                command.add(activity.outputPath)
                codec = "gif"
            } else {
                codec = "mpeg4"
            }
            // With the start at zero, -t endArg makes the clip as long as the selected end; -ss
            // before -i makes FFmpeg seek the input before decoding.
            command.clear()
            command.add("ffmpeg")
            command.add("-y")
            command.add("-ss")
            command.add(startArg)
            command.add("-i")
            command.add(activity.inputPath)
            command.add("-t")
            command.add(endArg)
            command.add("-vf")
            command.add(cropFilter)
            // Encodes at 24 fps and 10320K video bitrate, copies audio unchanged, uses the
            // ultrafast preset, and ends with the output path as FFmpeg's destination.
            command.add("-c:v")
            command.add(codec)
            command.add("-r")
            command.add("24")
            command.add("-b:v")
            command.add("10320K")
            command.add("-c:a")
            command.add("copy")
            command.add("-preset")
            command.add("ultrafast")
            command.add(activity.outputPath)
            try {
                // A failure to get or acquire the lock is printed and the export goes on without
                // it; keeping it on activity.wakeLock lets it outlive this method.
                val powerManager = activity.getSystemService("power") as PowerManager
                val lock = powerManager.newWakeLock(1, TrimActivity::class.java.name)
                activity.wakeLock = lock
                lock!!.acquire()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The service is told the output path and a "convert" type, and is started in the
            // foreground.
            val intent = Intent(activity, ConversionService::class.java)
            intent.putExtra("path", activity.outputPath)
            intent.putExtra("type", "convert")
            ContextCompat.startForegroundService(activity, intent)
            // Runs the arguments off the caller's thread with the input's duration from MediaProbe
            // and an ExecuteCallback bound to the activity with kind 1.
            FFmpegRunner.executeAsync(command, MediaProbe.getDuration(activity.inputPath), ExecuteCallback(activity, 1))
        }
    }
}
