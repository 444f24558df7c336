// Library code moved verbatim from src/main/java/app/custombinding/MultiHolder.kt, below its class header as it stood (third-party internals; the app does not reach them)
import android.app.Activity
import android.app.Fragment
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.Choreographer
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
import com.google.android.gms.tasks.Task
import com.qw.soul.permission.request.fragment.PermissionSupportFragment
import common.WorkSpecRecord
import corepool.ObjectPool
import delivery.DeliveryPriority
import display.FrameTracker
import engine.LoadJob
import engine.LoadListener
import frames.FrameCallbackAdapter
import headerparser.HeaderParser
import imagereader.PooledInputStream
import `j$`.util.DesugarCollections
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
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
import masks.MaskInfo
import navargs.NavArguments
import navargs.NavArgumentsCache
import network.HttpResponse
import options.OptionKeys
import options.OptionValue
import permissioncallbacks.PermissionCallback
import permissionfragments.PermissionFragment
import permissionrequests.PermissionRequester
import permissionresults.PermissionResultHandler
import permissions.Permission
import pools.Factory
import pools.Poolable
import pools.Resetter
import reflection.ClassMapping
import request.RequestCallback
import rotation.Rotations
import ui.PermissionRequest
import work.BuiltWorkRequest
import work.Checks
import work.WorkConstraints
import work.WorkData
import com.google.android.gms.tasks.OnCompleteListener
import imagereader.ImageSourceReader
import lazyvalue.LazyValue

class MultiHolder : LazyValue, DialogActionListener, OnCompleteListener<Any?>, ImageSourceReader, QueryTextListener {

    constructor(tag: Int) {
        this.tag = tag
    }
    constructor() {
        this.tag = 3
        first3 = ArrayList<String>()
        second3 = ArrayList<Double>()
        third3 = ArrayList<Double>()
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

private typealias f4Tracker = requests.RequestTracker
