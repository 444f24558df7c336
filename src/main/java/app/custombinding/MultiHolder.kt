package app.custombinding

import android.app.Activity
import android.app.Fragment
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Log
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.J_2
import androidx.fragment.app.l0
import androidx.fragment.app.v0_2
import androidx.window.layout.u_2
import androidx.window.layout.v_2
import animation.ShapePathAnimation
import backend.BackendContext
import bufferpool.ArrayBufferPool
import checks.Arguments
import com.bumptech.glide.load.`ImageHeaderParser$ImageType`
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import com.brirevio.design.digital.businessadsmaker.ads.natives.AdNativeLargeView
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase_Impl
import com.brirevio.design.digital.businessadsmaker.model.KeyWord.KeyWordModelItem
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.GenerateFragment
import com.brirevio.design.digital.businessadsmaker.search.model.SearchModel
import com.brirevio.design.digital.businessadsmaker.utility.WrapContentStaggeredGridLayoutManager
import com.brirevio.design.digital.businessadsmaker.videoTrim.VideoProgressWithAdDialogFragment
import com.qw.soul.permission.request.fragment.PermissionSupportFragment
import common.UiHelpers
import common.WorkSpecRecord
import continuations.ContinuationHandle
import converters.KeywordConverters
import coroutines.CoroutineDispatchers
import coroutines.CoroutineLauncher
import coroutines.GlobalCoroutineScope
import corepool.ObjectPool
import databinding.PaintBinding
import dbqueries.QueryBlock
import delivery.DeliveryPriority
import dialogs.DialogActionListener
import display.FrameTracker
import downloads.DownloadTask
import downloads.StreamState
import engine.LoadJob
import engine.LoadListener
import entities.KeywordRecord
import frames.FrameCallbackAdapter
import headerparser.HeaderParser
import imagereader.ImageSourceReader
import imagereader.PooledInputStream
import `j$`.util.DesugarCollections
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.locks.ReentrantLock
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocket
import kotlin.concurrent.withLock
import kotlin.jvm.functions.Function0
import lazyvalue.LazyValue
import listeners.DownloadListener
import masks.MaskInfo
import navargs.NavArguments
import navargs.NavArgumentsCache
import network.HttpResponse
import options.OptionKeys
import options.OptionValue
import paintsave.PaintDismissTask
import paintsave.PaintImageSavedTask
import permissioncallbacks.PermissionCallback
import permissionfragments.PermissionFragment
import permissionrequests.PermissionRequester
import permissionresults.PermissionResultHandler
import permissions.Permission
import pools.Factory
import pools.Poolable
import pools.Resetter
import qrsave.QrImageSavedTask
import querytext.QueryTextListener
import reflection.ClassMapping
import repository.TemplateRepository
import request.RequestCallback
import rotation.Rotations
import scroll.ScrollListener
import templates.TemplateAdapter
import ui.PermissionRequest
import ui.SearchClickHandler
import ui.SearchItemCallback
import utils.Tools
import views.ViewLookup
import work.BuiltWorkRequest
import work.Checks
import work.WorkConstraints
import work.WorkData

class MultiHolder : LazyValue, DialogActionListener, OnCompleteListener<Any?>, ImageSourceReader, QueryTextListener {
    @JvmField
    var tag: Int
    @JvmField
    var first3: Any? = null
    @JvmField
    var second3: Any? = null
    @JvmField
    var third3: Any? = null

    constructor(tag: Int) {
        this.tag = tag
    }
    constructor(
        rootView: ConstraintLayout,
        rectBG: View,
        adsLayout: View,
        adsPlaceholderFrame: View,
        tag: Int
    ) {
        this.tag = tag
        this.first3 = rectBG
        this.second3 = adsLayout
        this.third3 = adsPlaceholderFrame
    }
    constructor(
        feature: Any?,
        inflater: Any?,
        parent: Any?,
        tag: Int
    ) {
        this.tag = tag
        this.third3 = feature
        this.first3 = inflater
        this.second3 = parent
    }
    constructor(
        binding: Any?,
        filterType: Any?,
        adapter: Any?,
        tag: Int,
        tabLayoutParam: Boolean
    ) {
        this.tag = tag
        this.first3 = binding
        this.second3 = filterType
        this.third3 = adapter
    }
    constructor() {
        this.tag = 3
        first3 = ArrayList<String>()
        second3 = ArrayList<Double>()
        third3 = ArrayList<Double>()
    }
    constructor(mContext: Context, dialogFragment: VideoProgressWithAdDialogFragment?) {
        this.tag = 25
        this.first3 = mContext
        this.second3 = dialogFragment
        val state = StreamState()
        state.buffer = ByteArray(256)
        this.third3 = state
    }
    constructor(masks: List<*>) {
        this.tag = 5
        this.third3 = masks
        this.first3 = ArrayList<Any?>(masks.size)
        this.second3 = ArrayList<Any?>(masks.size)
        for (i in 0 until masks.size) {
            val maskPath = (masks[i] as MaskInfo).path
            (first3 as ArrayList<Any?>).add(ShapePathAnimation(maskPath.keyframes as List<*>))
            val opacity = (masks[i] as MaskInfo).opacity
            (second3 as ArrayList<Any?>).add(opacity.createAnimation())
        }
    }
    constructor(navArgsClass: kotlin.jvm.internal.d_2, argumentProducer: Function0<*>) {
        this.tag = 4
        this.first3 = navArgsClass
        this.second3 = argumentProducer
    }
    constructor(url: String, queryParams: HashMap<String, String?>) {
        this.tag = 9
        this.first3 = url
        this.second3 = queryParams
        this.third3 = HashMap<String, String>()
    }
    constructor(database: AppDatabase_Impl) {
        this.tag = 0
        third3 = KeywordConverters()
        first3 = database
        second3 = KeywordInsertAdapter(this, 3)
    }
    constructor(workerClass: Class<*>) {
        this.tag = 24
        val uuid = UUID.randomUUID()
        this.first3 = uuid
        val id = (first3 as UUID).toString()
        val name = workerClass.name
        this.second3 = WorkSpecRecord(
            id = id,
            workerClassName = name
        )
        this.third3 = mutableSetOf(workerClass.name)
    }
    constructor(frameTracker: FrameTracker) {
        this.tag = 21
        this.tag = 21
        this.first3 = frameTracker
        this.second3 = Choreographer.getInstance()
        this.third3 = FrameCallbackAdapter(this, 1)
    }
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>?, byteArrayPool: ArrayBufferPool?) {
        this.tag = 19
        Arguments.checkNotNull(byteArrayPool, "Argument must not be null")
        this.first3 = byteArrayPool
        Arguments.checkNotNull(parsers, "Argument must not be null")
        this.second3 = parsers
        this.third3 = com.bumptech.glide.load.data.i_2(descriptor)
    }
    constructor(windowBackend: u_2) {
        this.tag = 11
        this.first3 = windowBackend
        this.second3 = ReentrantLock()
        this.third3 = WeakHashMap<Activity, androidx.window.layout.D_2>()
    }
    constructor(job: LoadJob, callback: RequestCallback, listener: LoadListener) {
        this.tag = 13
        this.third3 = job
        this.second3 = callback
        this.first3 = listener
    }

    fun initiateDownload(path: String, listener: DownloadListener?) {
        CoroutineLauncher.launch(
            CoroutineLauncher.scopeOf(CoroutineDispatchers.background),
            null,
            null,
            DownloadTask(
                path,
                this,
                listener,
                null
            ),
            3
        )
    }
    override fun onDismiss() {
        when (tag) {
            6 -> {
                Handler(Looper.getMainLooper()).postDelayed(PaintDismissTask(first3 as PaintBinding, 2), 1000L)
            }
            else -> {
                Handler(Looper.getMainLooper())
                    .postDelayed(com.facebook.internal.c_2(first3 as GenerateFragment, 16), 1000L)
            }
        }
    }

    override fun onPositive(bottomSheetDialog: CustomDialog) {
        if (tag==6){
            Log.wtf("FATZ", "onPositive: PaintXClick")
            bottomSheetDialog.dismiss()
            (first3 as PaintBinding).Save.isEnabled = true
        }
        else{
            Log.wtf("FATZ", "onPositive: QRCode Click")
            bottomSheetDialog.dismiss()
            (first3 as GenerateFragment).binding.save.isEnabled =
                true
        }

    }
    override fun onSaveClick(bottomSheetDialog: CustomDialog) {
        if (tag==6){
            bottomSheetDialog.dismiss()
            val binding = first3 as PaintBinding
            val width = binding.frameXML.width
            val frameLayout = binding.frameXML
            val bitmap = Bitmap.createBitmap(
                width,
                frameLayout.height,
                Bitmap.Config.ARGB_8888
            )
            frameLayout.draw(Canvas(bitmap))
            val activity = second3 as PaintMainActivity
            // holds the target folder, then the saved file; shared with the scan task
            val folder = kotlin.jvm.internal.w_2(0)
            val sdkInt = Build.VERSION.SDK_INT
            val file: File
            if (sdkInt < 30) {
                file = File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name))
            } else {
                file = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), activity.getString(R.string.app_name))
            }
            folder.a = file
            if (!file.exists()) {
                (folder.a as File).mkdirs()
            }
            if (sdkInt >= 30) {
                val fileName = "${System.currentTimeMillis()}.png"
                val destination = Environment.DIRECTORY_PICTURES + "/" + activity.getString(R.string.app_name)
                val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                var outputStream: OutputStream? = null
                if (sdkInt >= 29) {
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, destination)
                    val resolver = activity.contentResolver
                    val imageUri = activity.contentResolver.insert(collection, contentValues)
                    if (imageUri != null) {
                        outputStream = resolver.openOutputStream(imageUri)
                    }
                } else {
                    val pictureDirectoryPath = Environment.getExternalStoragePublicDirectory(destination).absolutePath
                    val imageFile = File(pictureDirectoryPath, fileName)
                    if (!File(pictureDirectoryPath).exists()) {
                        File(pictureDirectoryPath).mkdir()
                    }
                    outputStream = FileOutputStream(imageFile)
                }
                val returnstring: String
                if (outputStream == null) {
                    returnstring = ""
                } else {
                    outputStream.use { fos ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    }
                    returnstring = "/storage/emulated/0/$destination/$fileName"
                }
                Tools.STORE_PATH = returnstring
                Tools.IS_EDIT_FLYER_THUMBNAIL = true
                Tools.IS_QR_IMAGE = false
                Tools.FLYER_RATIO = activity.getImageRatio(returnstring)[0]
                if (!Tools.IS_SUBSCRIBED) {
                    activity.startActivity(Intent(activity, ViewActivity::class.java))
                } else {
                    activity.startActivity(Intent(activity, ViewActivity::class.java))
                }
            } else {
                val path = (folder.a as File).absolutePath + File.separator + System.currentTimeMillis() + ".png"
                val file1 = File(path)
                folder.a = file1
                val outputStream = FileOutputStream(folder.a as File)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.close()
                CoroutineLauncher.launch(
                    GlobalCoroutineScope.INSTANCE,
                    null,
                    null,
                    PaintImageSavedTask(folder, activity, file1, null),
                    3
                )
            }
            (third3 as kotlin.jvm.internal.s_2).a = true
        }
        else{
            bottomSheetDialog.dismiss()

            val bitmap = second3 as Bitmap?
            if (bitmap != null) {
                val fragment = first3 as GenerateFragment
                // holds the target folder, then the saved file; shared with the scan task
                val folder = kotlin.jvm.internal.w_2(0)
                val sdkInt = Build.VERSION.SDK_INT
                val f: File
                if (sdkInt < 30) {
                    f = File(Environment.getExternalStorageDirectory(), fragment.getString(R.string.app_name))
                } else {
                    f = File(fragment.requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), fragment.getString(R.string.app_name))
                }
                folder.a = f
                if (!f.exists()) {
                    (folder.a as File).mkdirs()
                }

                if (sdkInt >= 30) {
                    val fileName = "${System.currentTimeMillis()}.png"
                    val destination = Environment.DIRECTORY_PICTURES + "/" + fragment.getString(R.string.app_name)
                    val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    var outputStream: OutputStream? = null
                    if (sdkInt >= 29) {
                        val contentValues = ContentValues()
                        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, destination)
                        val resolver = fragment.requireActivity().contentResolver
                        val imageUri = fragment.requireActivity().contentResolver.insert(collection, contentValues)
                        if (imageUri != null) {
                            outputStream = resolver.openOutputStream(imageUri)
                        }
                    } else {
                        val pictureDirectoryPath = Environment.getExternalStoragePublicDirectory(destination).absolutePath
                        val imageFile = File(pictureDirectoryPath, fileName)

                        // Ensure the directory exists
                        if (!File(pictureDirectoryPath).exists()) {
                            File(pictureDirectoryPath).mkdir()
                        }
                        outputStream = FileOutputStream(imageFile)
                    }
                    val returnstring: String
                    if (outputStream == null) {
                        returnstring = ""
                    } else {
                        outputStream.use { output ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                        }
                        returnstring = "/storage/emulated/0/$destination/$fileName"
                    }
                    Tools.STORE_PATH = returnstring
                    Tools.IS_EDIT_FLYER_THUMBNAIL = false
                    Tools.IS_QR_IMAGE = true
                    Tools.FLYER_RATIO = "1:1"
                    val activity = fragment.requireActivity()
                    fragment.startActivity(Intent(activity, ViewActivity::class.java))
                } else {
                    val path = (folder.a as File).absolutePath + File.separator + System.currentTimeMillis() + ".png"
                    val file1 = File(path)
                    folder.a = file1
                    val outputStream = FileOutputStream(folder.a as File)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.close()
                    CoroutineLauncher.launch(
                        GlobalCoroutineScope.INSTANCE,
                        null,
                        null,
                        QrImageSavedTask(folder, fragment, file1, null),
                        3
                    )
                }
            }
            (third3 as kotlin.jvm.internal.s_2).a = true
        }
    }
    @Throws(IOException::class)
    fun httpGet(): HttpResponse {
        var result: String? = null
        var inputStream: InputStream? = null
        var connection: HttpsURLConnection? = null
        var responseCode = 0
        try {
            val queryUrl = appendQuery(first3 as String, second3 as HashMap<String, String?>)
            val message = "GET Request URL: $queryUrl"
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            connection = URL(queryUrl).openConnection() as HttpsURLConnection
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            for ((key, value) in third3 as HashMap<String, String>) {
                connection.addRequestProperty(key, value)
            }
            connection.connect()
            responseCode = connection.responseCode
            inputStream = connection.inputStream
            if (inputStream != null) {
                val reader: Reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                val buffer = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    builder.append(buffer, 0, read)
                }
                result = builder.toString()
            }
        } finally {
            inputStream?.close()
            connection?.disconnect()
        }
        val response = HttpResponse()
        response.code = responseCode
        response.body = result
        return response
    }
    override fun getValue(): Any {
        var value1 = third3 as NavArguments?
        if (value1 == null) {
            val bundle = (second3 as Function0<*>).invoke() as Bundle
            val methodMap = NavArgumentsCache.methodMap
            val kClass = first3 as kotlin.jvm.internal.d_2
            var method = methodMap.get(kClass) as Method?
            if (method == null) {
                val found: Method = ClassMapping.javaClassOf(kClass).getMethod("fromBundle", *NavArgumentsCache.methodSignature)
                method = found
                methodMap.put(kClass, found)
            }
            val value = method.invoke(null, bundle)
            value1 = value as NavArguments
            third3 = value1
        }
        return value1
    }
    @Throws(IOException::class)
    override fun getOrientation(): Int {
        val rewinder = third3 as com.bumptech.glide.load.data.i_2
        val byteArrayPool = first3 as ArrayBufferPool
        val parsers = second3 as ArrayList<*>
        val size = parsers.size
        for (i in 0 until size) {
            val parser = parsers[i] as HeaderParser
            var stream: PooledInputStream? = null
            val orientation = try {
                stream = PooledInputStream(FileInputStream(rewinder.e().fileDescriptor), byteArrayPool)
                parser.getOrientation(stream, byteArrayPool)
            } finally {
                stream?.release()
                rewinder.e()
            }
            if (orientation != -1) {
                return orientation
            }
        }
        return -1
    }
    @Throws(IOException::class)
    override fun getImageType(): `ImageHeaderParser$ImageType` {
        val rewinder = third3 as com.bumptech.glide.load.data.i_2
        val byteArrayPool = first3 as ArrayBufferPool
        val parsers = second3 as ArrayList<*>
        val size = parsers.size
        for (i in 0 until size) {
            val parser = parsers[i] as HeaderParser
            var stream: PooledInputStream? = null
            val type = try {
                stream = PooledInputStream(FileInputStream(rewinder.e().fileDescriptor), byteArrayPool)
                parser.getType(stream)
            } finally {
                stream?.release()
                rewinder.e()
            }
            if (type != `ImageHeaderParser$ImageType`.UNKNOWN) {
                return type
            }
        }
        return `ImageHeaderParser$ImageType`.UNKNOWN
    }
    fun queryByName(str: String): KeywordRecord {
        val block = QueryBlock(7, this, str)
        return android.support.v4.media.session.b_2.q(
            first3 as AppDatabase_Impl,
            true,
            false,
            block
        ) as KeywordRecord
    }

    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeFileDescriptor(
            (third3 as com.bumptech.glide.load.data.i_2).e().fileDescriptor,
            null,
            options
        )
    }
    fun buildWorkRequest(): BuiltWorkRequest {

        val uuid = first3 as UUID
        val spec = (second3 as WorkSpecRecord)
        val builder = BuiltWorkRequest(
            uuid,
            (spec),
            (third3 as Set<*>)
        )
        val constraints = (second3 as WorkSpecRecord).constraints
        val hasRestrictedConstraints: Boolean = Build.VERSION.SDK_INT >= 24 && constraints.hasContentUriTriggers() ||
                constraints.requiresBatteryNotLow ||
                constraints.requiresCharging ||
                constraints.requiresDeviceIdle
        val workSpec2 = (second3 as WorkSpecRecord)
        if (workSpec2.expedited) {
            if (hasRestrictedConstraints) {
                throw IllegalArgumentException(
                    "Expedited jobs only support network and storage constraints"
                )
            }
            if (workSpec2.initialDelay > 0L) {
                throw IllegalArgumentException("Expedited jobs cannot be delayed")
            }
        }
        if (workSpec2.traceTag == null) {
            val parts = workSpec2.workerClassName.split(".")
            val simpleName = if (parts.size == 1) parts[0] else parts.last()
            workSpec2.traceTag = if (simpleName.length > 127) {
                simpleName.take(127)
            } else {
                simpleName
            }
        }
        val newId = UUID.randomUUID()
        first3 = newId
        val idString = newId.toString()
        val other = second3 as WorkSpecRecord
        second3 = WorkSpecRecord(
            id = idString,
            state = other.state,
            workerClassName = other.workerClassName,
            inputMergerClassName = other.inputMergerClassName,
            input = WorkData(other.input),
            output = WorkData(other.output),
            initialDelay = other.initialDelay,
            intervalDuration = other.intervalDuration,
            flexDuration = other.flexDuration,
            constraints = WorkConstraints(other.constraints),
            runAttemptCount = other.runAttemptCount,
            backoffPolicy = other.backoffPolicy,
            backoffDelayDuration = other.backoffDelayDuration,
            lastEnqueueTime = other.lastEnqueueTime,
            minimumRetentionDuration = other.minimumRetentionDuration,
            scheduleRequestedAt = other.scheduleRequestedAt,
            expedited = other.expedited,
            outOfQuotaPolicy = other.outOfQuotaPolicy,
            periodCount = other.periodCount,
            nextScheduleTimeOverride = other.nextScheduleTimeOverride,
            nextScheduleTimeOverrideGeneration = other.nextScheduleTimeOverrideGeneration,
            stopReason = other.stopReason,
            traceTag = other.traceTag
        )
        return builder
    }
    override fun onQueryTextSubmit(query: String?) {
        UiHelpers.log("Click Submite","DEBUGTAGGGG")
        val activity = first3 as SearchDataActivity
        Log.d(activity.logTag, "onQueryTextSubmit: 1 "+query+"  "+activity.lastQuery)
        if (!activity.canSearch) {
            return
        }
        if (activity.lastQuery == query
            && activity.binding.scrollView.isVisible
        ) {
            Log.d(activity.logTag, "onQueryTextSubmit: return  2")
            return
        }
        Log.d(activity.logTag, "onQueryTextSubmit: done  "+query+"  "+activity.lastQuery)

        UiHelpers.show(activity.binding.progressLayout)
        UiHelpers.gone(activity.binding.emptyLayout)

        activity.lastQuery = query!!
        Log.d(activity.logTag, "onQueryTextSubmit: 2 "+query+"  "+query)
        activity.page = 1
        activity.offset =
            if (activity.binding.scrollView.isGone) 2 else 0
        activity.isLastPage = false

        Log.d(activity.logTag, "flProgressbarLayout: show(1)")

        activity.isLoading = true
        activity.binding.searchView.clearFocus()
        activity.isSearchFocused = false

        if (query == "No Suggestions") {
            return
        }
        activity.binding.searchView.isEnabled = false
        activity.binding.searchView.isFocusable = false

        Log.wtf(
            "FATZ",
            "setUpQueryRecyclerView: 2211 1: " + (query) + " | " + !activity.isQueryListReady
        )
        if (!activity.isQueryListReady) {
            val oldAdapter = activity.templateAdapter
            if (oldAdapter != null) {
                val items = oldAdapter.items
                val size = items.size
                if (size > 0) {
                    for (i in 0 until size) {
                        items.removeAt(0)
                    }
                    oldAdapter.observable.notifyRangeRemoved(0, size)
                }
            }

            UiHelpers.visible(activity.binding.progressLayout)
            UiHelpers.gone(activity.binding.noResultLayout)
            activity.isQueryMode = true

            UiHelpers.log("Set Up Query Recycler View","DEBUGTAGGGG")

            val layoutManager =
                WrapContentStaggeredGridLayoutManager(2)
            activity.binding.templatesRecycler.layoutManager = layoutManager
            activity.binding.templatesRecycler.itemAnimator = null
            activity.binding.templatesRecycler.isNestedScrollingEnabled = false
            activity.binding.templatesRecycler.setHasFixedSize(false)
            val newAdapter =
                TemplateAdapter(
                    activity.repository.value as TemplateRepository,
                    activity,
                    activity,
                    ArrayList(),
                    activity.binding.templatesRecycler,
                    SearchItemCallback(1), SearchClickHandler(activity, 0),
                    1
                )
            activity.templateAdapter = newAdapter
            newAdapter.setUp()

            activity.binding.templatesRecycler.adapter = activity.templateAdapter
            val binding = activity.binding
            val scrollListener = ScrollListener(19, activity, query)
            binding.scrollView.setOnScrollChangeListener(scrollListener)
            activity.loadTemplates(1, query)
        }

    }
    override fun onQueryTextChange(newText: String?) {
        UiHelpers.logDebug("Query Text Change: $newText")
        val suggestions = second3 as ArrayList<Any?>
        suggestions.clear()
        val activity = first3 as SearchDataActivity
        UiHelpers.show(activity.binding.keywordsLayout)
        UiHelpers.show(activity.binding.suggestionsLayout)
        UiHelpers.show(activity.binding.trendingLayout)
        UiHelpers.show(activity.binding.recentLayout)
        UiHelpers.show(activity.binding.categoriesLayout)
        UiHelpers.gone(activity.binding.scrollView)

        if (newText != null && newText.isNotEmpty()) {
            val filteredList = ArrayList<KeyWordModelItem>()
            for (item in third3 as ArrayList<*>) {
                val keyword = item as KeyWordModelItem
                if (keyword.name.lowercase().trim().contains(newText.lowercase().trim())) {
                    filteredList.add(keyword)
                }
            }

            for (i in filteredList) {
                if (suggestions.size != 8) suggestions.add(
                    SearchModel(i.name)
                )
            }

            val adapter = activity.suggestionAdapter
            if (adapter != null) {
                val items = adapter.items as ArrayList<Any?>
                items.clear()
                items.addAll(suggestions)
                adapter.notifyChanged()
            }
        }

    }
    override fun onClose() {
    }
    override fun onComplete(task: Task<Any?>) {
        val tracker = first3 as f4Tracker
        val key = second3 as String
        val future: Future<*> = third3 as ScheduledFuture<*>
        synchronized(tracker.pending) {
            tracker.pending.remove(key)
        }
        future.cancel(false)
    }
    fun acquire(): Any? {
        var pool = (third3 as ObjectPool).acquire()
        if (pool == null) {
            pool = (first3 as Factory).create()
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + pool.javaClass)
            }
        }
        if (pool is Poolable) {
            pool.verifier.isReleased = false
        }
        return pool
    }
    fun release(result: Any?): Boolean {
        if (result is Poolable) {
            result.verifier.isReleased = true
        }
        (second3 as Resetter).reset(result)
        return (third3 as ObjectPool).release(result)
    }
    fun setAddresses(addrs: List<*>) {
        Checks.checkState("addrs is empty", !addrs.isEmpty())
        first3 = DesugarCollections.unmodifiableList(ArrayList(addrs))
    }
    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        first3 = backendName
    }
    fun setRotation(rotation: Int) {
        if (rotation == 0) first3 = Rotations.DEGREES_0
        else if (rotation == 90) first3 = Rotations.DEGREES_90
        else if (rotation == 180) first3 = Rotations.DEGREES_180
        else if (rotation == 270) first3 = Rotations.DEGREES_270
    }

    fun insertSorted(query: String, lat: Double, lng: Double) {

        var index = 0
        while (index < (first3 as ArrayList<String>).size) {
            val latAtIndex = (third3 as ArrayList<Double>)[index]
            val lngAtIndex = (second3 as ArrayList<Double>)[index]

            if (lat < latAtIndex || (latAtIndex == lat && lng < lngAtIndex)) {
                break
            }
            index++
        }

        (first3 as ArrayList<String>).add(index, query)
        (third3 as ArrayList<Double>).add(index, lat)
        (second3 as ArrayList<Double>).add(index, lng)
    }

    // Replaces the row stored under the value key, or appends a new row when none exists
    fun putEntry(header: OptionValue) {
        val headerCls = OptionKeys.VALUE_KEY
        var index = -1
        for (i in (third3 as Array<Array<Any?>>).indices) {
            if (headerCls.equals((third3 as Array<Array<Any?>>)[i][0])) {
                index = i
                break
            }
        }
        if (index == -1) {
            val tmp =
                java.lang.reflect.Array.newInstance(
                    Any::class.java,
                    (third3 as Array<Array<Any?>>).size + 1,
                    2
                ) as Array<Array<Any?>>
            System.arraycopy(third3 as Array<Array<Any?>>, 0, tmp, 0, (third3 as Array<Array<Any?>>).size)
            third3 = tmp
            index = tmp.size - 1
        }
        (third3 as Array<Array<Any?>>)[index] = arrayOf(headerCls, header)
    }

    fun build(): BackendContext {
        var str = if ((first3 as String?) == null) " backendName" else ""
        if ((third3 as DeliveryPriority?) == null) {
            str += " priority"
        }
        if (!str.isEmpty()) {
            throw IllegalStateException("Missing required properties:$str")
        }
        return BackendContext(
            (first3 as String),
            (second3 as ByteArray?),
            (third3 as DeliveryPriority)
        )
    }


    fun queryFlow(
        records: Array<KeywordRecord>,
        continuation: ContinuationHandle
    ): Any? {
        return android.support.v4.media.session.b_2.r(
            continuation,
            QueryBlock(6, this, records), (first3 as AppDatabase_Impl), false, true
        )
    }


    fun invokeMethod(sslSocket: SSLSocket, vararg args: Any?): Any? {
        val method = findMethod(sslSocket.javaClass)
            ?: throw AssertionError("Method " + (second3 as String) + " not supported for object " + sslSocket)

        try {
            return method.invoke(sslSocket, *args)
        } catch (e: IllegalAccessException) {
            val afe = AssertionError("Unexpectedly could not call: $method")
            afe.initCause(e)
            throw afe
        }

    }
    fun findMethod(of: Class<*>): Method? {
        var method = findPublicMethod(
            of,
            (second3 as String),
            (third3 as Array<Class<*>>?)
        )
        if (method != null) {
            val returnType = first3 as Class<*>?
            if (returnType != null && !returnType.isAssignableFrom(method.returnType)) {
                method = null
            }
        }
        return method
    }
    fun invokeOrThrow(sslSocket: SSLSocket, vararg args: Any?): Any? {
        try {
            return invokeMethod(
                sslSocket,
                *args
            )
        } catch (e: InvocationTargetException) {
            val targetException = e.targetException
            if (targetException is RuntimeException) throw targetException
            val afe = AssertionError("Unexpected exception")
            afe.initCause(targetException)
            throw afe
        }

    }
    fun invokeQuietly(sslSocket: SSLSocket, vararg args: Any?) {
        try {
            val method = findMethod(sslSocket.javaClass)
            if (method != null) {
                try {
                    method.invoke(sslSocket, *args)
                } catch (e: IllegalAccessException) {
                }
            }
        } catch (e: InvocationTargetException) {
            val targetException = e.targetException
            if (targetException is RuntimeException) {
                throw targetException
            }
            val afe = AssertionError("Unexpected exception")
            afe.initCause(targetException)
            throw afe
        }
    }
    fun requestPermissions(activity: Activity) {
        val permissions = (first3 as PermissionRequest).permissions as Array<Permission>
        val soulPermissionFragment: Any?
        if (activity is androidx.fragment.app.O_2) {

            var fm: l0 = activity.supportFragmentManager
            if (fm.c.f() != null) {
                val store: v0_2 = fm.c
                if (store.f().size > 0 && store.f()[0] != null) {
                    fm = (store.f()[0] as J_2).childFragmentManager
                }
            }
            //获取Fragment
            var supportFragment = fm.E("permission_fragment_tag") as PermissionSupportFragment?
            //绑定fragment到Activity
            if (supportFragment == null) {
                val created = PermissionSupportFragment()
                supportFragment = created
                val transaction = androidx.fragment.app.a(fm)
                transaction.c(0, created, "permission_fragment_tag", 1)
                if (transaction.g) {
                    throw IllegalStateException("This transaction is already being added to the back stack")
                }
                transaction.h = false
                transaction.r.A(transaction, true)
            }
            soulPermissionFragment = supportFragment
        } else {
            var fm = activity.fragmentManager
            if (Build.VERSION.SDK_INT >= 26) {

                if (fm.fragments != null && fm.fragments.size > 0 && fm.fragments[0] != null) {
                    fm = fm.fragments[0].childFragmentManager
                }
            } else {
                try {
                    val deaddFiled: Field = Class.forName("android.app.FragmentManagerImpl").getDeclaredField("mAdded")
                    deaddFiled.isAccessible = true
                    val fs = deaddFiled.get(fm) as List<*>?
                    if (fs != null && fs.size > 0 && fs[0] != null) {
                        fm = (fs[0] as Fragment).childFragmentManager
                    }
                } catch (e: Exception) {
                    e.toString()
                    e.printStackTrace()
                }

            }
            //获取Fragment
            var frameworkFragment = fm.findFragmentByTag("permission_fragment_tag") as PermissionFragment?
            //绑定fragment到Activity
            if (frameworkFragment == null) {
                val created = PermissionFragment(0)
                frameworkFragment = created
                fm.beginTransaction()
                    .add(created, "permission_fragment_tag")
                    .commitAllowingStateLoss()
                fm.executePendingTransactions()
            }
            soulPermissionFragment = frameworkFragment
        }
        val call = PermissionRequester(2, false)
        call.fragment = soulPermissionFragment
        val ps = arrayOfNulls<String>(permissions.size)
        for (i in permissions.indices) {
            ps[i] = permissions[i].name
        }
        val callback = second3 as PermissionCallback
        call.request(
            ps,
            PermissionResultHandler(
                callback,
                permissions
            )
        )
    }
    fun onWindowLayoutChanged(
        activity: Activity,
        newLayout: androidx.window.layout.D_2
    ) {
        (second3 as ReentrantLock).withLock {
            val lastLayouts = third3 as WeakHashMap<Activity, androidx.window.layout.D_2>
            if (newLayout == lastLayouts[activity]) return
            lastLayouts[activity] = newLayout
        }
        (((first3 as u_2).b as androidx.window.layout.w_2).b as CopyOnWriteArrayList<v_2>).forEach { info ->
            if (info.a != activity) {
                return@forEach
            }
            info.c = newLayout
            info.b.accept(newLayout)
        }
    }
    companion object {
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun appendQuery(url: String, params: HashMap<String, String?>): String {
            val b = StringBuilder()
            val it: Iterator<MutableMap.MutableEntry<String, String?>> = params.entries.iterator()
            val entry = it.next()
            b.append(entry.key)
            b.append("=")
            b.append(if (entry.value != null) URLEncoder.encode(entry.value, "UTF-8") else "")
            while (it.hasNext()) {
                val e2: Map.Entry<String, String?> = it.next()
                b.append("&")
                b.append(e2.key)
                b.append("=")
                b.append(if (e2.value != null) URLEncoder.encode(e2.value, "UTF-8") else "")
            }
            val query = b.toString()
            if (query.isEmpty()) return url
            return if (url.contains("?")) {
                val appendToFront = !url.endsWith("&")
                url + if (appendToFront) "&$query" else query
            } else "$url?$query"
        }
        @JvmStatic
        fun findPublicMethod(
            of: Class<*>?, name: String,
            parameterTypes: Array<Class<*>>?
        ): Method? {
            var method: Method? = null
            if (of == null) {
                return null
            }
            try {
                // non-public classes are skipped in favour of their superclass
                if (!Modifier.isPublic(of.modifiers)) {
                    return findPublicMethod(
                        of.superclass,
                        name,
                        parameterTypes
                    )
                }
                val m = of.getMethod(name, *(parameterTypes ?: arrayOf()))
                if (Modifier.isPublic(m.modifiers)) {
                    method = m
                }
            } catch (ignored: NoSuchMethodException) {
            }
            return method
        }
        @JvmStatic
        fun inflateAdsView(inflater: LayoutInflater, parent: ViewGroup?): MultiHolder {
            val rootView = inflater.inflate(R.layout.ads_in_rcv_home, parent, false)

            val cardView = rootView as CardView
            var id = R.id.nativeAdFeature
            val adsLayout = ViewLookup.findChildViewById<AdNativeLargeView>(rootView, id)
            if (adsLayout != null) {
                id = R.id.rcvAdsLayout
                if (ViewLookup.findChildViewById<ConstraintLayout>(rootView, id) != null) {
                    return MultiHolder(cardView, cardView, adsLayout, 14, false)
                }
            }
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }}

private typealias f4Tracker = requests.RequestTracker
