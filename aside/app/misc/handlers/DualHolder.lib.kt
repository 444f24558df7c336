// Library code moved verbatim from src/main/java/app/misc/handlers/DualHolder.kt, below its class header as it stood (third-party internals; the app does not reach them)
import util.ExecutorHolder
import util.MainThreadChecker
import util.MultiClassKey
import app.wrapper.CustomTabsBuilder
import calls.CallbackExecutor
import calls.ExecutorWrapper
import calls.TaskCallable
import reporting.CrashReportTask
import reporting.LogManager
import holders.ViewHolder
import app.scroll.IndexedItem
import insets.WindowInsetsHolder
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.l0
import androidx.lifecycle.r_2
import com.google.android.gms.internal.firebase_auth_api.zzaem
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.auth.internal.RecaptchaActivity
import loading.EncodeStrategy
import loading.Options
import engine.DecodeJob
import engine.Resource
import engine.RunReason
import app.callbacks3.DataFetchState
import app.task.dispatch.DispatchRunnable
import app.lifecycle.LifecycleCleanup
import app.lifecycle.LifecycleWrapper
import pool.ObjectPool
import params.ValueSet
import pools.LockPool
import locks.WriteLock
import bitmaps.BitmapEncoder
import bitmaps.BitmapResource
import pooling.BitmapPool
import requests.EmptyRequestTree
import rxcore.Disposable
import rxhelpers.DisposableHelper
import rxslots.DisposableSlot
import settings.AppSettings
import crashreports.ReportSender
import crashreports.ReportTasks
import logs.AMapLog
import logdispatch.LogDispatcher
import layout.InitialPadding
import layout.LayoutDirection
import sheets.InsetConfig
import permissions.PermissionManager
import results.ErrorRunnable
import results.FetchResult
import registry.ServiceRegistry
import jobs.JobResult
import `j$`.util.concurrent.ConcurrentHashMap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import calls.Executable
import insets.Listener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import loading.ResourceDecoder
import jobs.StringJob


open class DualHolder(
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : Executable, StringJob, OnCompleteListener<Any?>, SuccessContinuation<Any?, Void?>, Listener,
    com.bumptech.glide.load.data.d_2<Any?>, ResultCallback<Any?>, ResourceDecoder<Any?>, PositionSelectionCallback,

    // The variant number picks which pair of objects this holder starts with.
    constructor(variant: Int) : this(null, null) {
        when (variant) {
            8 -> {
                secondary = AtomicInteger()
                primary = AtomicInteger()
            }

            14 -> {
                primary = ValueSet(0)
                secondary = null
            }

            19 -> {
                primary = HashMap<Any?, Any?>()
                secondary = LockPool(23)
            }

            28 -> {
                primary = AtomicReference<Any?>()
                secondary = ObjectPool<Any?, Any?>(0)
            }

            else -> {
                primary = ConcurrentHashMap<Any?, Any?>()
                secondary = AtomicInteger()
            }
        }
    }

    constructor() : this(null, null)

    override fun run(value: String): JobResult {
        val defaultLevel = LogManager.defaultLevel
        val logManager = ServiceRegistry.instance.logManager
        CrashReportTask(primary as Context, secondary as String, value, null).start()
        return JobResult.SUCCESS
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy = EncodeStrategy.TRANSFORMED

    fun putEntry(firstClass: Class<*>?, secondClass: Class<*>?, thirdClass: Class<*>?, list: List<*>?) {
        synchronized(secondary as ObjectPool<Any?, Any?>) {
            (secondary as ObjectPool<Any?, Any?>).put(MultiClassKey(firstClass, secondClass, thirdClass), list)
        }
    }

    fun releaseLock(safeKey: String) {
        val writeLock = synchronized(this) {
            val entry = (primary as HashMap<String, WriteLock>)[safeKey]
            ExecutorHolder.checkNotNull(entry, "Argument must not be null")
            val lockEntry = entry as WriteLock
            val threads = lockEntry.interestedThreads
            if (threads < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: $safeKey, interestedThreads: ${lockEntry.interestedThreads}")
            }
            lockEntry.interestedThreads = threads - 1
            if (lockEntry.interestedThreads == 0) {
                val removed = (primary as HashMap<String, WriteLock>).remove(safeKey) as WriteLock
                if (removed != lockEntry) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: $lockEntry, but actually removed: $removed, safeKey: $safeKey")
                }
                (secondary as LockPool).release(removed)
            }
            lockEntry
        }
        writeLock.lock.unlock()
    }

    fun unlock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e1: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e1)
        }
    }

    override fun onSubscribe(disposable: Disposable) {
        DisposableHelper.replace(primary as DisposableSlot, disposable)
    }

    override fun encode(data: Any?, file: File, options: Options): Boolean {
        val resource = data as Resource<*>
        val bitmapResource = BitmapResource((resource.get() as BitmapDrawable).bitmap, primary as BitmapPool)
        return (secondary as BitmapEncoder).encode(bitmapResource, file, options)
    }

    override fun d(exception: Exception) {
        val decodeJob = secondary as DecodeJob
        val fetchState = primary as DataFetchState<*>
        val current = decodeJob.loadingData
        if (current != null && current === fetchState) {
            val fetcher = fetchState.fetcher
            decodeJob.callback.onDataFetchFailed(decodeJob.originalKey, exception, fetcher, fetcher.e())
        }
    }

    fun reset() {
        val array = primary as IntArray?
        if (array != null) {
            Arrays.fill(array, -1)
        }
        secondary = null
    }

    override fun g(data: Any?) {
        val decodeJob = secondary as DecodeJob
        val fetchState = primary as DataFetchState<*>
        val current = decodeJob.loadingData
        if (current != null && current === fetchState) {
            val strategy = decodeJob.helper.diskCacheStrategy
            if (data != null && strategy.isDataCacheable(fetchState.fetcher.e())) {
                decodeJob.dataToCache = data
                decodeJob.callback.reschedule(RunReason.SWITCH_TO_SOURCE_SERVICE)
            } else {
                val fetcher = fetchState.fetcher
                decodeJob.callback.onDataFetched(fetchState.sourceKey, data, fetcher, fetcher.e(), decodeJob.originalKey)
            }
        }
    }

    // Grows the index table so that it can hold the given index; new slots are -1.
    fun ensureArrayCapacity(index: Int) {
        val current = primary as IntArray?
        if (current == null) {
            val array = IntArray(Math.max(index, 10) + 1)
            primary = array
            Arrays.fill(array, -1)
        } else if (index >= current.size) {
            var length = current.size
            while (length <= index)
                length *= 2

            val newArray = IntArray(length)
            primary = newArray
            System.arraycopy(current, 0, newArray, 0, current.size)
            Arrays.fill(newArray, current.size, newArray.size, -1)
        }
    }

    override fun responseType(): Type {
        return primary as Type
    }

    override fun adapt(call: TaskCallable): Any {
        val executor = secondary as Executor?
        return if (executor != null) ExecutorWrapper(executor, call) else call
    }

    fun getRequestManager(
        context: Context,
        glide: com.bumptech.glide.b_2,
        lifecycle: r_2,
        fragmentManager: l0?,
        startImmediately: Boolean
    ): com.bumptech.glide.n_2 {
        MainThreadChecker.assertMainThread()
        MainThreadChecker.assertMainThread()

        val requestManagers = primary as HashMap<r_2, com.bumptech.glide.n_2>
        var requestManager = requestManagers[lifecycle]

        if (requestManager == null) {
            val lifecycleWrapper = LifecycleWrapper(lifecycle)
            val requestTree = EmptyRequestTree()
            requestManager = com.bumptech.glide.n_2(glide, lifecycleWrapper, requestTree, context)
            requestManagers[lifecycle] = requestManager
            lifecycleWrapper.addListener(LifecycleCleanup(this, lifecycle))
            if (startImmediately) {
                requestManager.onStart()
            }
        }

        return requestManager
    }

    fun getValue(params: ValueSet?): Any? {
        return secondary as ViewHolder?
    }

    override fun onComplete(task: Task<Any?>) {
        val sharedState = RecaptchaActivity.c
        val intent = Intent("android.intent.action.VIEW")
        val activity = primary as RecaptchaActivity
        val info: ResolveInfo? = activity.packageManager.resolveActivity(intent, 0)
        val appId = secondary as String

        if (info != null) {
            val services = activity.packageManager.queryIntentServices(
                Intent("android.support.customtabs.action.CustomTabsService"), 0
            )

            if (services != null && !services.isEmpty()) {
                val launcher = CustomTabsBuilder(9, 0.toByte()).build()
                val launchIntent = launcher.intent as Intent
                launchIntent.addFlags(1073741824)
                launchIntent.addFlags(268435456)
                launcher.launchUrl(activity, task.result as Uri)
            } else {
                val viewIntent = Intent(
                    "android.intent.action.VIEW",
                    task.result as Uri
                )
                viewIntent.putExtra("com.android.browser.application_id", appId)
                viewIntent.addFlags(1073741824)
                viewIntent.addFlags(268435456)
                activity.startActivity(viewIntent)
            }
        } else {
            Log.e("RecaptchaActivity", "Device cannot resolve intent for: android.intent.action.VIEW")
            zzaem.zzb(activity, appId)
        }
    }

    fun fillParams(
        first: Float,
        second: Float,
        startItem: Any?,
        endItem: Any?,
        third: Float,
        fourth: Float,
        fifth: Float
    ): Any? {
        val params = primary as ValueSet
        params.first = first
        params.second = second
        params.startItem = startItem
        params.endItem = endItem
        params.third = third
        params.fourth = fourth
        params.fifth = fifth
        return getValue(params)
    }

    @Throws(IOException::class)
    fun lockFile() {
        val path = primary as String
        if (secondary as FileChannel? != null) {
            return
        }
        try {
            val file = File(path)
            val parentFile = file.parentFile
            if (parentFile != null) {
                parentFile.mkdirs()
            }
            val channel = FileOutputStream(file).channel
            secondary = channel
            if (channel != null) {
                channel.lock()
            }
        } catch (e1: Throwable) {
            val openChannel = secondary as FileChannel?
            if (openChannel != null) {
                openChannel.close()
            }
            secondary = null
            throw IllegalStateException("Unable to lock file: '$path'.", e1)
        }
    }

    override fun then(settings: Any?): Task<Void?> {
        val task: Task<Void?>
        if ((settings as AppSettings?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            task = Tasks.forResult(null)
        } else {
            val sender = secondary as ReportSender
            task = Tasks.whenAll(
                ReportTasks.awaitPending(sender.core),
                sender.core.reportUploader.upload(null, primary as ExecutorService)
            )
        }
        return task
    }

    // Opens a gap of -1 entries at start and shifts the tracked items behind it.
    fun insertGap(start: Int, count: Int) {
        val current = primary as IntArray?
        if (current != null && start < current.size) {
            val end = start + count
            ensureArrayCapacity(end)
            val array = primary as IntArray
            System.arraycopy(array, start, array, end, array.size - start - count)
            Arrays.fill(primary as IntArray, start, end, -1)
            val items = secondary as ArrayList<*>?
            if (items != null) {
                for (index in items.size - 1 downTo 0) {
                    val item = (secondary as ArrayList<*>)[index] as IndexedItem
                    val position = item.position
                    if (position >= start) {
                        item.position = position + count
                    }
                }
            }
        }
    }

    // Removes count entries at start, dropping tracked items inside the range and shifting the rest.
    fun removeRange(start: Int, count: Int) {
        val current = primary as IntArray?
        if (current != null && start < current.size) {
            val end = start + count
            ensureArrayCapacity(end)
            val array = primary as IntArray
            System.arraycopy(array, end, array, start, array.size - start - count)
            val resized = primary as IntArray
            Arrays.fill(resized, resized.size - count, resized.size, -1)
            val items = secondary as ArrayList<*>?
            if (items != null) {
                for (index in items.size - 1 downTo 0) {
                    val item = (secondary as ArrayList<*>)[index] as IndexedItem
                    val position = item.position
                    if (position >= start) {
                        if (position < end) {
                            (secondary as ArrayList<*>).removeAt(index)
                        } else {
                            item.position = position - count
                        }
                    }
                }
            }
        }
    }

    fun dispatchUnflagged(recastLoggers: Array<AMapLog>) {
        val list = LinkedList<AMapLog>()
        for (log in recastLoggers) {
            if ((log.flags and 1) == 0) {
                list.add(log)
            }
        }
        val size = list.size
        val dispatcher = primary as LogDispatcher
        if (size == 0) {
            dispatcher.dispatchAll(secondary as Array<AMapLog>?)
        } else {
            list.size
            dispatcher.dispatch(list.toTypedArray())
        }
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsHolder): WindowInsetsHolder {
        val initialPadding = secondary as InitialPadding
        val start = initialPadding.start
        val config = primary as InsetConfig
        val impl = insets.impl
        val systemInsets = impl.getInsets(519)
        val gestureInsets = impl.getInsets(32)
        val bottomSheetBehavior = config.behavior as BottomSheetBehavior<*>
        bottomSheetBehavior.w = systemInsets.top
        val isRtl = LayoutDirection.isRtl(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val fitBottom = bottomSheetBehavior.o
        if (fitBottom) {
            val bottomInset = insets.bottomInset()
            bottomSheetBehavior.v = bottomInset
            paddingBottom = bottomInset + initialPadding.bottom
        }
        val end = initialPadding.end
        val left = systemInsets.left
        if (bottomSheetBehavior.p) {
            paddingLeft = (if (isRtl) end else start) + left
        }
        val right = systemInsets.right
        if (bottomSheetBehavior.q) {
            paddingRight = (if (!isRtl) end else start) + right
        }
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var changed = false
        if (bottomSheetBehavior.s && marginLayoutParams.leftMargin != left) {
            marginLayoutParams.leftMargin = left
            changed = true
        }
        if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != right) {
            marginLayoutParams.rightMargin = right
            changed = true
        }
        if (bottomSheetBehavior.u && marginLayoutParams.topMargin != systemInsets.top) {
            marginLayoutParams.topMargin = systemInsets.top
            changed = true
        }
        if (changed) {
            view.layoutParams = marginLayoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val updateGestureInset = config.updateGestureInset
        if (updateGestureInset) {
            bottomSheetBehavior.m = gestureInsets.bottom
        }
        if (fitBottom || updateGestureInset) {
            bottomSheetBehavior.Q()
        }
        return insets
    }

    fun deliver(result: FetchResult) {
        val status = result.status
        val executor = secondary as CallbackExecutor
        val manager = primary as PermissionManager
        if (status == 0) {
            executor.execute(DispatchRunnable(4, manager, result.value, false))
        } else {
            executor.execute(ErrorRunnable(manager, status, 0))
        }
    }

        @JvmField
        var category: DualHolder? = null

        // Opens generatefid.lock and takes an exclusive lock on it; returns null if that fails.
        @JvmStatic
        fun of(context: Context): DualHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                val opened = RandomAccessFile(file, "rw").channel
                channel = opened
                lock = opened.lock()
                return DualHolder(opened, lock)
            } catch (e1: Throwable) {
                if (e1 !is IOException && e1 !is Error && e1 !is OverlappingFileLockException) {
                    throw e1
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e1)
            }

            if (lock != null) {
                try {
                    lock.release()
                } catch (ignored: IOException) {
                }
            }

            if (channel != null) {
                try {
                    channel.close()
                } catch (ignored: IOException) {
                }
            }
            return null
        }

        @JvmStatic
        val instance: DualHolder
            get() {
                if (category == null) {
                    synchronized(DualHolder::class.java) {
                        if (category == null) {
                            category = DualHolder(0)
                        }
                    }
                }
                return category!!
            }
