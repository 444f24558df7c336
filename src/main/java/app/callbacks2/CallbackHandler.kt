package app.callbacks2

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.facebook.appevents.b_2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity
import com.brirevio.design.digital.businessadsmaker.activities.TrimActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import builders.MetricsBuilder
import campaigns.Campaign
import command.ArgList
import compat.ContextHelper
import components.ComponentFactory
import containers.ComponentContainer
import contexts.SendContext
import conversion.ConversionService
import conversion.OutputPaths
import cursors.MetricsCursorHandler
import deferred.DeferredHandler
import deferred.ValueProvider
import delivery.DeliveryCallback
import download.Progress
import download.ProgressListener
import events.EventHandler
import ffmpeg.FFmpegRunner
import format.LogFormat
import functional.ValueConsumer
import handlers.ResultHandler
import helpers.ExecuteCallback
import helpers.PageLoader
import helpers.ResultHolder
import logging.Logging
import logs.LogHelper
import media.MediaProbe
import messages.TriggeredMessage
import messaging.MessagingClient
import messaging.Trigger
import messagingcore.CallbackEntry
import messagingcore.DeferredValue
import messagingcore.DisplayCallbacksImpl
import messagingcore.TestDeviceHelper
import messagingcore.TriggerManager
import metrics.ClientMetrics
import metrics.DropReason
import okhttp3.Call
import okhttp3.EventListener
import outcomes.Outcome
import persistence.CursorFunction
import persistence.EventStore
import reactive.Action
import reactive.Consumer
import resources.R
import responses.CampaignsResponse
import results.OutcomeListener
import scroll.ScrollChangeListener
import sync.CriticalSection
import text.Strings
import timeutil.TimeUtil
import transport.Event
import transport.Priority
import trending.ItemsCallback
import trending.TrendingTask
import trim.TrimResultHandler
import updates.ProgressRunnable
import upload.UploadTask
import upload.Uploader
import app.core.dispatch.ViewUtils
import java.io.File
import java.io.IOException
import java.util.Formatter
import java.util.Locale

/**
 * Single callback object for many interfaces; methods that switch on kind run only the branch for
 * that kind, and target is cast to the type that branch expects, so a kind paired with the wrong
 * target throws ClassCastException.
 */
class CallbackHandler(val target: Any, val kind: Int) : OnSuccessListener<Any?>, CriticalSection, CursorFunction,
    Consumer, ComponentFactory, OutcomeListener, ValueConsumer, ScrollChangeListener, Action, ProgressListener,
    EventListener.Factory, DeferredHandler, EventHandler {

    override fun execute(): Any? {
        return when (kind) {
            2 -> {
                val store = target as EventStore
                val builder = MetricsBuilder(3)
                builder.start = null
                builder.entries = ArrayList()
                builder.totals = null
                builder.namespace = ""
                val map = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                // The dropped-event read runs in a transaction; setTransactionSuccessful is
                // reached only if the cursor handler returns without throwing, and the finally
                // block ends the transaction either way.
                database.beginTransaction()
                val metrics = try {
                    val result = EventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ), MetricsCursorHandler(store, map, builder, 7)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                metrics
            }

            3 -> {
                val store = target as EventStore
                // Events older than this timestamp are dropped
                val cutoff = store.clock.getTime() - store.config.maxAgeMs
                val database = store.getDatabase()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(cutoff.toString())
                    // Per-transport counts are recorded before the delete, using the same
                    // arguments and the same transaction, so the recorded drops cover the rows
                    // deleted below.
                    EventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args
                        ), CallbackHandler(store, 6)
                    )
                    // The returned value is the number of rows deleted; it is 0 when no event is
                    // older than the cutoff.
                    val count = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    count
                } finally {
                    database.endTransaction()
                }
                deleted
            }

            4 -> {
                val store = (target as UploadTask).store as EventStore
                val database = store.getDatabase()
                database.beginTransaction()
                // Clearing the dropped-event table and stamping the upload time share one
                // transaction, so either both apply or neither does.
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }

            else -> {
                val uploader = target as Uploader
                for (context in (uploader.eventStore as EventStore).inTransaction(b_2(16)) as Iterable<SendContext>) {
                    // Each stored send context is rescheduled with an attempt value of 1 and
                    // false.
                    uploader.scheduler.schedule(context, 1, false)
                }
                null
            }
        }
    }

    override fun accept(o: Any?) {
        when (kind) {
            8 -> {
                val triggered = o as TriggeredMessage
                val client = target as MessagingClient
                val listener = client.displayListener
                // With no display listener registered, the triggered message is not shown and
                // nothing else happens.
                if (listener != null) {
                    val message = triggered.message
                    val factory = client.callbacksFactory
                    val triggerSource = factory.triggerSource
                    val dataCollection = factory.dataCollection
                    val triggeringEvent = triggered.triggeringEvent
                    val impressionStore = factory.impressionStore
                    val clock = factory.clock
                    val rateLimiter = factory.rateLimiter
                    val rateLimit = factory.rateLimit
                    val metricsLogger = factory.metricsLogger
                    // A new DisplayCallbacksImpl is built for each message, tied to that message
                    // and the event that triggered it.
                    listener.displayMessage(
                        message,
                        DisplayCallbacksImpl(
                            impressionStore, clock, rateLimiter, rateLimit, metricsLogger,
                            triggerSource, dataCollection, message, triggeringEvent
                        )
                    )
                }
            }

            14 -> {
                (target as TrimResultHandler).invoke(o)
            }

            16 -> {
                (target as ResultHandler).invoke(o)
            }

            19 -> {
                val response = o as CampaignsResponse
                val manager = target as TriggerManager
                // A set, so an event name used by several triggers is registered once; empty names
                // are skipped.
                val events = HashSet<String>()
                val iterator = response.getCampaigns().iterator()
                while (iterator.hasNext()) {
                    for (trigger in (iterator.next() as Campaign).getTriggers() as Iterable<Trigger>) {
                        if (!TextUtils.isEmpty(trigger.getEvent().getName())) {
                            events.add(trigger.getEvent().getName())
                        }
                    }
                }
                // Above 50 names only a warning is logged here; the set is passed on as built.
                if (events.size > 50) {
                    Logging.warn("Too many contextual triggers defined - limiting to 50")
                }
                Logging.verbose("Updating contextual triggers for the following analytics events: " + events)
                manager.connector.registerEvents(events)
            }

            20 -> {
                val response = o as CampaignsResponse
                val helper = target as TestDeviceHelper
                // Once the device is marked as a test device, later responses skip all of this.
                if (!helper.testDevice) {
                    val freshInstall = helper.freshInstall
                    val prefs = helper.prefs
                    // fetchCount grows only while freshInstall is true because of short-circuit
                    // evaluation; the flag is cleared and persisted when the count reaches 5.
                    if (freshInstall && ++helper.fetchCount >= 5) {
                        helper.freshInstall = false
                        prefs.setBoolean("fresh_install", false)
                    }
                    val iterator = response.getCampaigns().iterator()
                    // Returns once the campaigns run out; the first test campaign found ends the
                    // loop and marks the device.
                    do {
                        if (!iterator.hasNext()) {
                            return
                        }
                    } while (!(iterator.next() as Campaign).isTestCampaign())
                    helper.testDevice = true
                    prefs.setBoolean("test_device", true)
                    Logging.warn("Setting this device as a test device")
                }
            }

            else -> {
                (target as ItemsCallback).invoke(o)
            }
        }
    }

    override fun apply(o: Any?): Any? {
        val cursor = o as Cursor
        val store = target as EventStore
        // Each row is one (count, transport_name) group from the too-old query; every group is
        // recorded as dropped for age.
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val transportName = cursor.getString(1)
            store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
        }
        return null
    }

    override fun onResult(outcome: Outcome) {
        (target as ResultHolder).value as CallbackEntry
    }

    override fun handle(provider: ValueProvider) {
        val holder = target as DeferredValue
        holder.value = provider.get()
    }

    fun send(bytes: ByteArray) {
        val event = Event(bytes, Priority.DEFAULT, null)
        val callback = DeliveryCallback(2)
        (target as ComponentContainer).schedule(event, callback)
    }

    override fun onProgress(progress: Progress) {
        // Example: 512 of 2048 bytes transferred gives 512 * 100 / 2048 = 25.
        val percent = (progress.bytesTransferred * 100 / progress.totalBytes).toInt()
        val activity: Activity = target as VideoStoryActivity
        activity.runOnUiThread(ProgressRunnable(activity, percent, 3))
    }

    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            9 -> FirebaseInAppMessagingRegistrar.a(target as FirebaseInAppMessagingRegistrar, container)
            else -> FirebaseInAppMessagingDisplayRegistrar.a(target as FirebaseInAppMessagingDisplayRegistrar, container)
        }
    }

    override fun create(call: Call): EventListener {
        // The same listener instance is returned for every call.
        return target as EventListener
    }

    override fun onScrollChange(view: NestedScrollView, scrollY: Int, oldScrollY: Int) {
        when (kind) {
            12 -> {
                val activity = target as CategoryItemActivity
                val scrollView = activity.binding.scrollView
                val bottom = scrollView.getChildAt(scrollView.childCount - 1).bottom
                val height = activity.binding.scrollView.height
                // Load the next page once the list is scrolled to the bottom
                if (bottom - (activity.binding.scrollView.scrollY + height) == 0) {
                    var page = activity.currentPage
                    // Paging stops once currentPage equals totalPages; the page number is advanced
                    // before the 1 s delayed load is posted.
                    if (page != activity.totalPages) {
                        page++
                        activity.currentPage = page
                        Handler(Looper.getMainLooper()).postDelayed(PageLoader(activity, 0), 1000L)
                    }
                }
            }

            else -> {
                val fragment = target as TrendingFragment
                // Scrolling down shows the scroll-to-top button and runs the trending task after
                // 200 ms.
                if (scrollY > oldScrollY) {
                    ViewUtils.show(fragment.requireBinding().scrollTopButton as ImageView)
                    Handler(Looper.getMainLooper()).postDelayed(TrendingTask(fragment, 2), 200L)
                    Log.i("scroll", "onScrollChange: Scroll DOWN.... ")
                }
                Log.d(fragment.logTag, LogFormat.join(scrollY, oldScrollY, "setupRecyclerView: ", " ", " "))
                if (scrollY < oldScrollY) {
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
                // At the very top the button is hidden.
                if (scrollY == 0) {
                    ViewUtils.hide(fragment.requireBinding().scrollTopButton as ImageView)
                    Log.i("scroll", "TOP SCROLL.....")
                }
                if (scrollY == view.measuredHeight - view.getChildAt(0).measuredHeight) {
                    Log.i("scroll", "BOTTOM SCROLL...")
                }
                val binding = fragment.requireBinding()
                val lastIndex = (fragment.requireBinding().nestedScrollView as NestedScrollView).childCount - 1
                val bottom = (binding.nestedScrollView as NestedScrollView).getChildAt(lastIndex).bottom
                val height = (fragment.requireBinding().nestedScrollView as NestedScrollView).height
                // Load the next page once the list is scrolled to the bottom
                if (bottom - ((fragment.requireBinding().nestedScrollView as NestedScrollView).scrollY + height) == 0) {
                    Log.i("scroll", "BOTTOM SCROLL DIFF...")
                    val logTag = fragment.logTag
                    LogHelper.log(fragment.totalPages, fragment.currentPage, "loadMoreItems: ", " ", logTag)
                    var page = fragment.currentPage
                    // Same paging rule as the category list: no further load once currentPage
                    // reaches totalPages.
                    if (page != fragment.totalPages) {
                        page++
                        fragment.currentPage = page
                        Handler(Looper.getMainLooper()).postDelayed(TrendingTask(fragment, 3), 1000L)
                    }
                }
            }
        }
    }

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

    override fun run() {
        val activity = target as TrimActivity
        // Nothing runs if the activity is already finishing.
        if (!activity.isFinishing) {
            val videoView = activity.videoView
            // Playback is paused and the play button shown before conversion starts.
            if (videoView != null && videoView.isPlaying) {
                activity.videoView!!.pause()
                activity.onPlaybackPaused()
                activity.playButton!!.visibility = View.VISIBLE
            }
            val dir = File(OutputPaths.getOutputDir(activity))
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The millisecond timestamp gives each run its own output file name.
            val fileName = "VI_" + System.currentTimeMillis() + ".gif"
            val outputPath = Strings.concat(dir.absolutePath, File.separator, fileName)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            try {
                activity.outputPath = outputPath
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val cropRect = activity.cropVideoView!!.cropRect
            val end = activity.endPosition.toLong()
            val builder = StringBuilder()
            val formatter = Formatter(builder, Locale.getDefault())
            val startText = TimeUtil.getStringForTime(builder, formatter, 0L)
            val endText = TimeUtil.getStringForTime(builder, formatter, end)
            val divisor: Long = 1000
            // The start is always 0, so its fraction is 0 ms.
            val startArg = startText + "." + 0L % divisor
            // The fraction is the end position's milliseconds; end 7250 gives ".250" after the
            // formatted time.
            val endArg = endText + "." + end % divisor
            val cropFilter = String.format(
                "crop=%d:%d:%d:%d:exact=0",
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.top
            )
            val command = ArgList()
            val codec: String
            // The codec is gif when an input path is set, mpeg4 otherwise.
            if (activity.inputPath.length > 0) {
                val input = activity.inputPath
                try {
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(input)
                    retriever.extractMetadata(16)?.equals("yes")
                } catch (e: Exception) {
                    e.printStackTrace()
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
            // The list is cleared and rebuilt here, so only this command is executed.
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
                // A partial wake lock keeps the CPU running while the conversion runs; it is
                // stored on the activity.
                val powerManager = activity.getSystemService("power") as PowerManager
                val lock = powerManager.newWakeLock(1, TrimActivity::class.java.name)
                activity.wakeLock = lock
                lock!!.acquire()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val intent = Intent(activity, ConversionService::class.java)
            intent.putExtra("path", activity.outputPath)
            intent.putExtra("type", "convert")
            // The foreground service is started before the FFmpeg job is submitted.
            ContextHelper.startForegroundService(activity, intent)
            FFmpegRunner.executeAsync(command, MediaProbe.getDuration(activity.inputPath), ExecuteCallback(activity, 1))
        }
    }
}
