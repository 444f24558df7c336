// Library code moved verbatim from src/main/java/app/core/dispatch/ActionDispatcher.kt, below its class header as it stood (third-party internals; the app does not reach them)
import A4.s0_2
import A4.z0_2
import O3.F_2
import V0.D0_2
import V0.E0_2
import V0.O_2
import W0.K_2
import android.app.Application
import android.database.Cursor
import android.graphics.Rect
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.text.TextUtils
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzae
import com.google.android.gms.internal.firebase_auth_api.zzahk
import com.google.android.gms.internal.firebase_auth_api.zzv
import com.google.android.gms.internal.measurement.zzdj
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock
import app.ui.callbacks.A_2
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import y1.I_2
import A4.J0_2
import Ec.Q_2
import W0.H_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation

class ActionDispatcher(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?,
    z: Boolean
) : J0_2, Ec.h_2, Ec.l_2, Continuation<Any?, Any?>, OnPositionSelectedListener, SuccessContinuation<Any?, Any?>,
    g1.b_2, Z5.a, bb.c_2, OnCompleteListener<Any?>, n2.q_2, ReceiveCustomerInfoCallback, PaintDialogListener,
    DialogListener {

    constructor(target: Any?) : this(18, ArrayList<String>(), target, false)

    /**
     * This constructor swaps the arguments: `o1` becomes `primary` and `o` becomes `secondary`.
     */
    constructor(kind: Int, o: Any?, o1: Any?) : this(kind, o1, o, false)

    /**
     * Exactly one slot ends up non-null, picked by the binder's interface descriptor. Any other
     * descriptor is logged and rejected with RemoteException, so no half-built instance escapes.
     */
    constructor(binder: IBinder) : this(19, null, null, false) {
        val descriptor = binder.interfaceDescriptor
        if (Objects.equals(descriptor, "android.os.IMessenger")) {
            primary = Messenger(binder)
            secondary = null
        } else if (Objects.equals(descriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            secondary = f4.g_2(binder)
            primary = null
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".plus(descriptor))
            throw RemoteException()
        }
    }

    constructor(engine: qa.l_2) : this(28, engine, ArrayList<Any?>(), false)

    /**
     * If the interceptor throws RemoteException, the error is logged. When no measurement instance
     * exists, it is silently dropped.
     */
    fun logEvent(s: String, s1: String, bundle: Bundle, l: Long) {
        try {
            (primary as zzdj).zza(s, s1, bundle, l)
        } catch (exception: RemoteException) {
            val measurement = (secondary as AppMeasurementDynamiteService).a ?: return
            val logger = measurement.i
            s0_2.c(logger)
            logger.j.g("Event interceptor threw exception", exception)
        }
    }

    private fun reset() {
    }

    constructor(strategies: Array<Z5.a>) : this(15, strategies, O6.b_2(15), false)

    /**
     * Arrays of up to 1024 frames come back unchanged. A longer array goes through the first
     * strategy. If the result is still over 1024, the `secondary` fallback trims it further. For
     * example, 3000 frames always reach the strategy, and then reach the fallback only if the
     * strategy leaves more than 1024.
     */
    override fun l(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        val strategies = primary as Array<Z5.a>
        var trimmed = elements
        for (i in 0 until 1) {
            val strategy = strategies[i]
            if (trimmed.size <= 1024) break
            trimmed = strategy.l(elements)
        }
        return if (trimmed.size > 1024) (secondary as O6.b_2).l(trimmed) else trimmed
    }

    constructor(helper: H3.n_2, driver: g1.b_2) : this(12, driver, helper, false)

    /**
     * This looks up or creates the entry for `key` and moves it to just after the head (head.c).
     * It then pops that entry's last value, or returns null when the entry has none. The passed
     * key goes to a() only when an entry already exists; a new entry keeps it.
     */
    fun removeLeastRecent(key: h2.h_2): Any? {
        val entries = secondary as HashMap<h2.h_2, h2.c_2>
        var entry = entries[key]
        if (entry == null) {
            entry = h2.c_2(key)
            entries[key] = entry
        } else {
            key.a()
        }
        // Unlink the entry from its neighbours before relinking it at the front. Skipping this
        // step would leave the ring with two paths to the entry.
        entry.d.c = entry.c
        entry.c.d = entry.d
        entry.d = primary as h2.c_2
        entry.c = entry.d.c
        entry.c.d = entry
        entry.d.c = entry
        val values = entry.b
        val size: Int = if (values != null) values.size else 0
        return if (size > 0) entry.b.removeAt(size - 1) else null
    }

    constructor(app: B5.h_2) : this(2, null, app, false)

    constructor(flag: F_2, future: ScheduledFuture<*>?) : this(10, flag, future, false) {
        I_2.m(future, "future")
    }

    /**
     * Stored as "name=value". Kind 18's toString joins these, e.g. "Foo{a=1, b=2}".
     */
    fun appendParam(o: Any?, s: String) {
        val s1 = s + "=" + o.toString()
        (primary as ArrayList<String>).add(s1)
    }

    constructor(database: WorkDatabase_Impl) : this(0, database, H1.b_2(database, 0), false)

    constructor(callback: E0_2) : this(11, callback, D0_2().apply { a = 0 }, false)

    /**
     * Failure is posted with tag 2, and a response (below) with tag 1. Both run on the executor
     * from `secondary`, not on the calling thread.
     */
    override fun r(call: Ec.e_2, throwable: Throwable) {
        val e = Ea.a(this, primary as Ec.h_2, throwable, 2)
        val executor = (secondary as Ec.m).a
        executor.execute(e)
    }

    fun getDependentWorkIds(s: String): ArrayList<String> {
        val query = W0.O_2.a(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        query.n(1, s)
        val database: K_2 = primary as WorkDatabase_Impl
        database.b()
        val cursor: Cursor = android.support.v4.media.session.b_2.s(database, query, false)
        try {
            val c = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                c.add(cursor.getString(0))
            }
            return c
        } finally {
            cursor.close()
            query.b()
        }
    }

    /**
     * Walks from fromIndex toward toIndex, excluding toIndex, in either direction. Equal indexes
     * return null. A preferred match returns at once. An acceptable match is remembered, and the
     * last one seen wins.
     */
    fun findViewInRange(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val callback = primary as E0_2
        val f = callback.f()
        val n = callback.n()
        val step = if (toIndex > fromIndex) 1 else -1
        var view: View? = null
        var idx = fromIndex
        while (idx != toIndex) {
            val child = callback.u(idx)
            val e = callback.e(child)
            val w = callback.w(child)
            // One shared bounds object is refilled for each child. Its fields are only valid until
            // the next check.
            val boundFlags = secondary as D0_2
            boundFlags.b = f
            boundFlags.c = n
            boundFlags.d = e
            boundFlags.e = w
            if (preferredFlags != 0) {
                boundFlags.a = preferredFlags
                if (boundFlags.a()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                boundFlags.a = acceptableFlags
                if (boundFlags.a()) {
                    view = child
                }
            }
            idx += step
        }
        return view
    }

    /**
     * Written to a temp file in filesDir and then renamed, so a reader never sees a half-written
     * file. JSON and IO errors are swallowed, and a failed save leaves the old file in place.
     * Status is stored as an enum ordinal, so reordering that enum changes what saved files mean.
     */
    fun writeInstallation(installation: B6.a) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("Fid", installation.a)
            jsonObject.put("Status", installation.b.ordinal)
            jsonObject.put("AuthToken", installation.c)
            jsonObject.put("RefreshToken", installation.d)
            jsonObject.put("TokenCreationEpochInSecs", installation.f)
            jsonObject.put("ExpiresInSecs", installation.e)
            jsonObject.put("FisError", installation.g)
            val app = secondary as B5.h_2
            app.a()
            val createTempFile = File.createTempFile("PersistedInstallation", "tmp", app.a_3.filesDir)
            try {
                FileOutputStream(createTempFile).use { fileOutputStream ->
                    fileOutputStream.write(jsonObject.toString().toByteArray(charset("UTF-8")))
                }
            } catch (exception: IOException) {
                createTempFile.delete()
                throw exception
            }
            if (!createTempFile.renameTo(getPersistedFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (exception: JSONException) {
        } catch (exception: IOException) {
        }
    }

    /**
     * Names must be non-empty. Names and values may hold only chars 0x20..0x7E; anything else
     * throws and reports the offending code and index.
     */
    fun addHeader(s: String, s1: String?) {
        val builder = secondary as io.grpc.okhttp.internal.e_2
        if (s.isEmpty()) {
            throw IllegalArgumentException("name is empty")
        }
        val lenght = s.length
        for (i in 0 until lenght) {
            if (s[i].code <= 31 || s[i].code >= 127) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "Unexpected char %#04x at %d in header name: %s",
                        Integer.valueOf(s[i].code),
                        Integer.valueOf(i),
                        s
                    )
                )
            }
        }
        if (s1 == null) {
            throw IllegalArgumentException("value == null")
        }

        val lenght_value = s1.length
        for (i in 0 until lenght_value) {
            if (s1[i].code <= 31 || s1[i].code >= 127) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "Unexpected char %#04x at %d in header value: %s",
                        Integer.valueOf(s1[i].code),
                        Integer.valueOf(i),
                        s1
                    )
                )
            }
        }

        // The list holds alternating name/value pairs. Every pair whose name matches
        // case-insensitively is removed before the new pair is appended. For example,
        // ["Accept","a","X","b"] plus ("accept","c") gives ["X","b","accept","c"].
        val list = builder.a
        var i = 0
        while (i < list.size) {
            if (s.equals(list[i] as String, ignoreCase = true)) {
                list.removeAt(i)
                list.removeAt(i)
                // Step back by one pair so the same index is checked again after the removal
                // shifts the list.
                i -= 2
            }
            i += 2
        }
        list.add(s)
        // The value is trimmed only after validation, so surrounding spaces pass the check and are
        // then dropped.
        list.add(s1.trim())
    }

    override fun b(o: Any?): Any? {
        val body = o as ResponseBody
        val reader = (primary as Gson).newJsonReader(body.charStream())
        try {
            val read = (secondary as TypeAdapter<*>).read(reader)
            // Trailing content after the first JSON value counts as an error, not something to
            // ignore.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return read
        } finally {
            // The body is closed on success and on every failure.
            body.close()
        }
    }

    /**
     * Lazily created with double-checked locking, and cached in `primary`, which the kind-2
     * constructor leaves null.
     */
    fun getPersistedFile(): File {
        if (primary == null) {
            synchronized(this) {
                if (primary == null) {
                    val app = secondary as B5.h_2
                    app.a()
                    primary =
                        File(app.a_3.filesDir, "PersistedInstallation." + (secondary as B5.h_2).f() + ".json")
                }
            }
        }
        return primary as File
    }

    /**
     * Kind 13 leaves both slots null. Any kind not listed gets two fresh Rects.
     */
    constructor(kind: Int) : this(kind, null, null, false) {
        when (kind) {
            13 -> {
            }
            16 -> {
                primary = AtomicLong()
                secondary = AtomicLong()
            }
            20 -> {
                // Head of the entry ring; the map gives key lookup into it.
                primary = h2.c_2(null)
                secondary = HashMap<Any?, Any?>()
            }
            22 -> {
                primary = A2.l_2(1000L)
                secondary = B2.d_2.a(10, O6.b_2(25))
            }
            else -> {
                primary = Rect()
                secondary = Rect()
            }
        }
    }

    /**
     * The buffer is reused for every string. An IOException is rethrown unchecked as
     * AssertionError.
     */
    companion object {
        // Escapes each string with the replacement table before encoding it.
        @JvmStatic
        fun fromStrings(vararg ss: String): ActionDispatcher {
            try {
                val encoded = arrayOfNulls<uc.j_2>(ss.size)
                val buffer = uc.g_2()
                for (i in ss.indices) {
                    val s = ss[i]
                    val replacements = X1.b_2.e
                    // 34 is '"'; each encoded string is wrapped in double quotes.
                    buffer.r0(34)
                    val length = s.length
                    var last = 0
                    for (index in 0 until length) {
                        val ch = s[index]
                        val replacement: String?
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // Runs of unchanged chars are copied in one call rather than char by char.
                        if (last < index) {
                            buffer.v0(last, index, s)
                        }
                        buffer.w0(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.v0(last, length, s)
                    }
                    buffer.r0(34)
                    buffer.c0()
                    encoded[i] = buffer.e0(buffer.b)
                }
                return ActionDispatcher(14, ss.clone(), uc.b_2.g(encoded), false)
            } catch (exception: IOException) {
                throw AssertionError(exception)
            }
        }
    }

    override fun m(call: Ec.e_2, response: Q_2) {
        val e = Ea.a(this, primary as Ec.h_2, response, 1)
        val executor = (secondary as Ec.m).a
        executor.execute(e)
    }

    /**
     * Done under the lock on the same object, so size and `c` stay consistent with other users of
     * that lock.
     */
    override fun o() {
        synchronized((primary as A_2)) {
            (primary as A_2).c = (primary as A_2).a.size
        }
    }

    override fun a(disposable: db.b_2) {
        gb.a.replace(primary as kb.a, disposable)
    }

    override fun onError(throwable: Throwable) = (secondary as bb.c_2).onError(throwable)

    /**
     * If an exception was recorded, the bitmap goes back to the pool before rethrowing, so it
     * isn't lost.
     */
    override fun q(bitmap: Bitmap?, pool: h2.a) {
        val exception = (secondary as A2.f_2).b
        if (exception != null) {
            if (bitmap != null) pool.g(bitmap)
            throw exception
        }
    }

    /**
     * ":memory:" is never turned into a file path and never gets a file lock. Other names resolve
     * under the app's database directory.
     */
    override fun i(fileName: String): g1.a {
        var path: String = fileName
        val helper = secondary as H3.n_2
        if (path != ":memory:") {
            path = (helper.c_3 as W0.b_2).a.getDatabasePath(path).absolutePath!!
        }
        val exclusiveLock = X0.a(path, !helper.a_3 && !helper.b && path != ":memory:")
        val threadLock: ReentrantLock = exclusiveLock.a
        // The in-process lock is taken before the file lock and released last, in the outer
        // finally.
        threadLock.lock()
        val fileLock = exclusiveLock.b
        try {
            try {
                fileLock?.s()
            } catch (e: Throwable) {
                throw IllegalStateException(
                    "Unable to open database '" + path
                            + "'. Was a proper path / name used in Room's database builder?", e
                )
            }
            val connection: g1.a
            try {
                // `helper.b` is true only while the open callback runs. Opening again from inside
                // that callback is refused, not allowed to recurse.
                if (helper.b) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                connection = (primary as g1.b_2).i(path)
                if (!helper.a_3) {
                    try {
                        helper.b = true
                        H3.n_2.a(helper, connection)
                    } finally {
                        helper.b = false
                    }
                } else {
                    // WAL mode gets synchronous NORMAL; any other journal mode gets FULL.
                    if ((helper.c_3 as W0.b_2).g == H_2.WRITE_AHEAD_LOGGING) {
                        com.bumptech.glide.c_2.d(connection, "PRAGMA synchronous = NORMAL")
                    } else {
                        com.bumptech.glide.c_2.d(connection, "PRAGMA synchronous = FULL")
                    }
                    H3.n_2.b(connection)
                    (helper.d as O_2).t(connection)
                }
            } finally {
                // The file channel is closed and cleared even if opening or setup throws, so the
                // next open can lock again.
                if (fileLock != null) {
                    val channel = fileLock.b as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.b = null
                        }
                    }
                }
            }
            return connection
        } finally {
            threadLock.unlock()
        }
    }

    /**
     * Same bounds setup as findViewInRange, but with a fixed flag mask.
     */
    fun checkViewBounds(view: View): Boolean {
        val callback = primary as E0_2
        val f = callback.f()
        val n = callback.n()
        val start = callback.e(view)
        val end = callback.w(view)
        val boundFlags = secondary as D0_2
        boundFlags.b = f
        boundFlags.c = n
        boundFlags.d = start
        boundFlags.e = end
        boundFlags.a = 24579
        return boundFlags.a()
    }

    /**
     * The flag is set before cancelling. cancel(false) does not interrupt a run already in
     * progress.
     */
    fun cancelFuture() {
        (primary as F_2).b = true
        (secondary as ScheduledFuture<*>).cancel(false)
    }

    /**
     * A new entry is linked just before the head (head.d), at the far end from where
     * removeLeastRecent puts looked-up entries. An existing entry keeps its place, and the value
     * is appended to its list.
     */
    fun putValue(key: h2.h_2, o: Any?) {
        val entries = secondary as HashMap<h2.h_2, h2.c_2>
        var entry = entries[key]
        if (entry == null) {
            entry = h2.c_2(key)
            entry.d = entry
            entry.d = (primary as h2.c_2).d
            entry.c = (primary as h2.c_2)
            (primary as h2.c_2).d = entry
            entry.d.c = entry
            entries[key] = entry
        } else {
            key.a()
        }
        if (entry.b == null) {
            entry.b = ArrayList<Any?>()
        }
        entry.b.add(o)
    }

    /**
     * A missing, unreadable or malformed file yields empty JSON. That gives Status
     * ATTEMPT_MIGRATION, zero times and null strings.
     */
    fun readPersistedInstallation(): B6.a {
        val outputStream = ByteArrayOutputStream()
        val byteArray = ByteArray(16384)
        var jsonObject = JSONObject()
        try {
            FileInputStream(getPersistedFile()).use { fileInputStream ->
                while (true) {
                    val read = fileInputStream.read(byteArray, 0, 16384)
                    if (read < 0) {
                        jsonObject = JSONObject(outputStream.toString())
                        break
                    }
                    outputStream.write(byteArray, 0, read)
                }
            }
        } catch (exception: IOException) {
        } catch (exception: JSONException) {
        }
        val s = jsonObject.optString("Fid", null)
        val optInt =
            jsonObject.optInt("Status", B6.c_2.ATTEMPT_MIGRATION.ordinal)
        val s1 = jsonObject.optString("AuthToken", null)
        val s2 = jsonObject.optString("RefreshToken", null)
        val optLong = jsonObject.optLong("TokenCreationEpochInSecs", 0L)
        val optLong1 = jsonObject.optLong("ExpiresInSecs", 0L)
        val s3 = jsonObject.optString("FisError", null)
        val h1 = B6.a.h
        val builder = E3.p_2()
        builder.f = 0L
        builder.b(B6.c_2.ATTEMPT_MIGRATION)
        builder.e = 0L
        builder.a = s
        // The stored ordinal indexes values() directly. An ordinal outside the enum throws
        // ArrayIndexOutOfBoundsException.
        builder.b(B6.c_2.values()[optInt])
        builder.c = s1
        builder.d = s2
        builder.f = optLong
        builder.e = optLong1
        builder.g = s3
        return builder.a()
    }

    /**
     * Each digest byte becomes two hex digits. The byte is masked with 0xff first so a negative
     * byte isn't sign-extended. For example, 0xAB (-85) gives 171, so digits[10] then digits[11].
     */
    fun computeHexDigest(key: e2.h_2): String {
        val container = (secondary as d8.o_2).a() as i2.e_2
        val s: String
        try {
            key.a(container.a)
            val bs = container.a.digest()
            val hexChars = A2.p_2.b
            // The hex char array is shared, so filling it and copying it to a String must happen
            // under its lock.
            s = synchronized(hexChars) {
                for (i in bs.indices) {
                    val value = bs[i]
                    val index = i * 2
                    val digits = A2.p_2.a
                    hexChars[index] = digits[(value.toInt() and 0xff) ushr 4]
                    hexChars[index + 1] = digits[value.toInt() and 0xf]
                }
                String(hexChars)
            }
        } finally {
            (secondary as d8.o_2).z(container)
        }
        return s
    }

    /**
     * Lookup and store each hold the cache lock. The digest is computed outside the lock, so two
     * threads may compute the same value. The store runs on hits too.
     */
    fun getKeyDigest(key: e2.h_2): String {
        var s: String? = synchronized(primary as A2.l_2) {
            (primary as A2.l_2).a(key) as String?
        }
        if (s == null) {
            s = computeHexDigest(key)
        }
        synchronized(primary as A2.l_2) {
            (primary as A2.l_2).d(key, s)
        }
        return s
    }

    /**
     * The walk starts at head.d, the far end, and returns the last value of the first entry that
     * still has one. Each empty entry passed on the way is unlinked and dropped from the map.
     * Returns null once the walk gets back to the head.
     */
    fun removeLastValue(): Any? {
        val head = primary as h2.c_2
        var entry = head.d
        while (true) {
            if (entry == head) {
                return null
            }
            var removed: Any? = null
            val values = entry.b
            var size: Int = if (values != null) values.size else 0
            if (size > 0) {
                size--
                removed = entry.b.removeAt(size)
            }
            if (removed != null) {
                return removed
            }
            // Unlink before moving on. `entry.d` is still read afterwards to step further away
            // from the head.
            val next = entry.d
            next.c = entry.c
            entry.c.d = next
            val entries = secondary as HashMap<Any?, Any?>
            val key = entry.a
            entries.remove(key)
            key.a()
            entry = entry.d
        }
    }

    override fun onComplete() {
        (secondary as bb.c_2).onComplete()
    }

    /**
     * The source is removed whether the task succeeded, failed or was cancelled.
     */
    override fun onComplete(task: Task<Any?>) {
        val registry = primary as m5.i_2
        val source = secondary as TaskCompletionSource<*>
        synchronized(registry.f) {
            registry.e.remove(source)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            val exception = Preconditions.checkNotNull(task.exception)
            val message = Preconditions.checkNotNull(exception.message)
            return Tasks.forException<Any?>(K5.o_2(message))
        }
        val result = task.result as zzahk
        val s = result.zza()
        if (zzae.zzc(s)) {
            val s1 = "No Recaptcha Enterprise siteKey configured for tenant/project " + (primary as String)
            return Tasks.forException<Any?>(K5.o_2(s1))
        }
        // The site key is the fourth '/'-separated segment. For example, "projects/p/keys/k" gives
        // "k". Any other segment count is rejected.
        val list = zzv.zza('/').zza(s as CharSequence)
        val siteKey: String? = if (list.size != 4) null else list[3]
        if (TextUtils.isEmpty(siteKey)) {
            val s2 = "Invalid siteKey format " + s
            return Tasks.forException<Any?>(Exception(s2))
        }
        if (Log.isLoggable("RecaptchaHandler", 4)) {
            Log.i("RecaptchaHandler", "Successfully obtained site key for tenant " + (primary as String))
        }
        val recaptchaHandler = secondary as W5.b_2
        val app = recaptchaHandler.d as B5.h_2
        app.a()
        val application = app.a_3 as Application
        val clientTask: Task<RecaptchaTasksClient> = Recaptcha.fetchTaskClient(application, siteKey!!)
        val handler = secondary as W5.b_2
        val tenant = primary as String
        // The fetched result and the client task are published together under the handler lock.
        synchronized(handler.a_3) {
            handler.c = result
            (handler.b as HashMap<String, Any?>).put(tenant, clientTask)
            return clientTask
        }
    }

    override fun then(o: Any?): Task<Any?> {
        val task: Task<Any?>
        // Null settings skip sending cached reports but still complete normally, so startup does
        // not fail.
        if (o == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports",
                null
            )
            task = Tasks.forResult(null)
        } else {
            val continuation = secondary as z0_2
            R5.n_2.b(((continuation.b as H1.e_2).c as R5.n_2))
            val callable = continuation.b as H1.e_2
            (callable.c as R5.n_2).m.v(null, primary as ExecutorService)
            (callable.c as R5.n_2).q.trySetResult(null)
            task = Tasks.forResult(null)
        }
        return task
    }

    /**
     * Kind 18 prints "Name{a, b}". Kind 20 walks head.c and prints "{key:count}" for each entry,
     * dropping the final ", ".
     */
    override fun toString(): String {
        when (kind) {
            18 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val parts = primary as ArrayList<*>
                val size = parts.size
                for (i in 0 until size) {
                    builder.append(parts[i] as String)
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            20 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = primary as h2.c_2
                var entry = head.c
                var hasEntries = false
                while (entry != head) {
                    builder.append('{')
                    builder.append(entry.a)
                    builder.append(':')
                    val values = entry.b
                    builder.append(if (values != null) values.size else 0)
                    builder.append("}, ")
                    entry = entry.c
                    hasEntries = true
                }
                if (hasEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }
            else -> return super.toString()
        }
    }
