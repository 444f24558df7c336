// Library code moved verbatim from src/main/java/app/core/dispatch/ActionHandler.kt, below its class header as it stood (third-party internals; the app does not reach them)
import A4.S1_2
import A4.f0_2
import A4.z0_2
import Ec.b0_2
import V0.F0_2
import V0.a0_2
import V0.u0_2
import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.content.res.Resources
import android.database.Cursor
import android.text.Spannable
import android.text.SpannableString
import android.widget.EditText
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkd
import com.google.android.gms.internal.play_billing.zzks
import com.google.android.gms.internal.play_billing.zzku
import com.google.android.gms.internal.play_billing.zzli
import com.google.android.gms.internal.play_billing.zzlk
import com.google.android.gms.internal.play_billing.zzlq
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.Call
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import s0.x_2
import H1.c_2
import com.android.billingclient.api.O_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import okhttp3.Callback
import Ec.z_2
import H1.b_2
import H1.d_2

class ActionHandler : Callback, I7.a, T8.b_2, SuccessContinuation<Any?, Any?>, Ec.h_2, O_2,
    Continuation<Any?, Any?>, j5.c_2, bb.c_2, bb.i_2, OnCompleteListener<Any?>, bb.q_2, ib.f_2,
    s0.l_2, i8.d_2 {

    constructor(context: Context, logContext: zzku) {
        type = 17
        val sink = L4.a()
        // Any failure while setting up the transport sets sink.a instead of throwing, so
        // construction always completes.
        try {
            Z2.r_2.b(context)
            sink.b = Z2.r_2.a().c(X2.a.e).a("PLAY_BILLING_LIBRARY", W2.c_2("proto"), i6.d_2(17))
        } catch (e: Throwable) {
            sink.a = true
        }
        secondary = sink
        primary = logContext
    }

    constructor(database: WorkDatabase_Impl) {
        type = 0
        primary = database
        secondary = b_2(database, 1)
    }

    constructor(source: c_2) {
        type = 13
        primary = source.b as Wa.a
        val c = source.c as io.grpc.okhttp.internal.e_2
        secondary = f0_2(c)
    }

    constructor(hSetFactory: W0.K_2) {
        type = 12
        primary = hSetFactory
        // Membership is by reference, not equals, so equal but distinct objects are kept apart.
        val newRaw = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
        secondary = newRaw
    }

    constructor(id: Int) {
        type = id
        when (id) {
            25 -> {
                val atomicReference = AtomicReference<qb.a>()
                primary = atomicReference

                val atomicReference2 = AtomicReference<qb.a>()
                secondary = atomicReference2

                val node = qb.a()
                // Both references start at the same valueless node, so isEmpty is true and poll
                // returns null until the first offer.
                atomicReference2.lazySet(node)
                atomicReference.getAndSet(node)
            }
            else -> {
                primary = z.k_2<u0_2, F0_2>(0)
                secondary = z.h_2<u0_2>()
            }
        }
    }

    constructor(level: Level) {
        type = 10
        val logger = Logger.getLogger(Ua.o_2::class.java.name)
        y1.I_2.m(level, "level")
        secondary = level
        y1.I_2.m(logger, "logger")
        primary = logger
    }

    constructor(provider: z6.b_2) {
        type = 14
        // Wrapped so that several threads can read and write the map.
        secondary = Collections.synchronizedMap(HashMap<Any?, Any?>())
        primary = provider
    }

    constructor(context: Context, v: Int) {
        type = v
        when (v) {
            18 -> {
                com.google.android.gms.common.internal.H_2.i(context)
                val resources = context.getResources()
                primary = resources
                secondary = resources.getResourcePackageName(g4.k_2.common_google_play_services_unknown_issue)
            }
            else -> {
                secondary = null
                primary = context
            }
        }
    }

    constructor(editText: EditText) {
        type = 28
        primary = editText
        val watcher = u0.i_2(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked initialisation on u0.a.a. The shared factory is built once per process,
        // and the second null check stops a thread that waited on the lock from replacing it.
        if (u0.a.b == null) {
            synchronized(u0.a.a) {
                if (u0.a.b == null) {
                    val factory = u0.a()
                    try {
                        // forName with initialize = false only looks the class up. If the lookup
                        // fails, u0.a.c stays unset and the factory is still installed.
                        u0.a.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            u0.a::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    u0.a.b = factory
                }
            }
        }
        editText.setEditableFactory(u0.a.b)
    }

    override fun a(disposable: db.b_2) {
        when (type) {
            21 -> (primary as bb.c_2).a(disposable)
            22 -> gb.a.setOnce(secondary as mb.r_2, disposable)
            else -> (primary as bb.q_2).a(disposable)
        }
    }

    override fun b(call: Call, response: Response) {
        val callback = primary as Ec.h_2
        val delegate = secondary as z_2
        var parsed: Q_2? = null

        try {
            parsed = delegate.e(response)
        } catch (t: Throwable) {
            b0_2.s(t)
            try {
                callback.r(delegate, t)
            } catch (inner: Throwable) {
                b0_2.s(inner)
                inner.printStackTrace()
            }
            // Returns after reporting, so the success callback never runs for a response that
            // failed to parse.
            return
        }
        // Exceptions thrown by the callbacks are reported and swallowed, so none leave this
        // method.
        try {
            callback.m(delegate, parsed)
        } catch (t: Throwable) {
            b0_2.s(t)
            t.printStackTrace()
        }
    }

    override fun c(call: Call, e: IOException) {
        try {
            (primary as Ec.h_2).r(secondary as z_2, e)
        } catch (t: Throwable) {
            b0_2.s(t)
            t.printStackTrace()
        }
    }

    override fun clear() {
        // Polls until a poll returns null or the queue reads empty; the elements taken are
        // discarded.
        while (poll() != null && !isEmpty()) {
        }
    }

    override fun d(): Any? {
        return primary as x_2?
    }

    override fun e(charSequence: CharSequence, start: Int, end: Int, spanInfo: s0.s_2): Boolean {
        // Entries with bit 4 of spanInfo.c set report success without adding a span.
        if ((spanInfo.c and 4) > 0) {
            return true
        }
        // The Spannable is created on the first span and then reused. Text that is not Spannable
        // is copied into a SpannableString, so the spans go on the copy, not on the caller's text.
        if (primary as x_2? == null) {
            primary = x_2(
                if (charSequence is Spannable) charSequence else SpannableString(charSequence)
            )
        }
        // Fails fast when no span factory is set.
        secondary as qa.d_2
        val span = s0.t_2(spanInfo)
        (primary as x_2).setSpan(span, start, end, 33)
        return true
    }

    fun putPostInfo(holder: u0_2, info: a0_2) {
        val records = primary as z.k_2<u0_2, F0_2>
        var record: F0_2? = records.get(holder)
        if (record == null) {
            record = F0_2.a()
            records.put(holder, record)
        }
        record!!.c = info
        // Sets bit 8 so that popInfo(holder, 8) will return info. A missing record is first taken
        // from F0_2.a() and added to the map.
        record.a = record.a or 8
    }

    fun getBackendFactory(str: String): CctBackendFactory? {
        // Lazily reads the backend mapping from the discovery service's metadata.
        if (secondary as Map<*, *>? == null) {
            val bundle: Bundle?
            val context = primary as Context
            try {
                val packageManager = context.getPackageManager()
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    val componentName =
                        ComponentName(context, TransportBackendDiscovery::class.java)
                    val resultSource: ServiceInfo? =
                        packageManager.getServiceInfo(componentName, 128)
                    if (resultSource != null) {
                        bundle = resultSource.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }

            if (bundle == null) {
                Log.w(
                    "BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends."
                )
                // An empty map is cached, so later calls skip the package lookup and return null.
                secondary = Collections.emptyMap<Any, Any>()
            } else {
                val hashMap = HashMap<String, String>()
                for (key in bundle.keySet()) {
                    val obj = bundle.get(key)
                    if (obj is String && key.startsWith("backend:")) {
                        val split = obj.split(",")
                        for (part in split) {
                            val trim = part.trim { it <= ' ' }
                            if (trim.isNotEmpty()) {
                                // substring(8) drops the "backend:" prefix. Example: key
                                // "backend:p.Q" with value " a, ,b" maps "a" and "b" to "p.Q", and
                                // the blank part is skipped. A name listed under two keys keeps
                                // whichever key the loop sees last.
                                hashMap[trim] = key.substring(8)
                            }
                        }
                    }
                }
                secondary = hashMap
            }
        }
        val value = (secondary as Map<*, *>)[str] as String? ?: return null
        try {
            // Needs a no-argument constructor. Each reflection failure caught below is logged and
            // turned into null.
            return Class.forName(value).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor()
                .newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $value is not found.", e)
            return null
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $value.", e)
            return null
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $value.", e)
            return null
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate ".plus(value), e)
            return null
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate ".plus(value), e)
            return null
        }
    }

    @Throws(X6.c_2::class)
    fun buildRolloutsState(metadata: Y6.e_2): b7.d_2 {
        val rollouts: JSONArray = metadata.g
        val publishTime = metadata.f
        val hashSet = HashSet<Any?>()

        for (i in 0 until rollouts.length()) {
            try {
                val jsonObject = rollouts.getJSONObject(i)
                val rolloutId = jsonObject.getString("rolloutId")
                val affectedKeys = jsonObject.getJSONArray("affectedParameterKeys")
                if (affectedKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId,
                            affectedKeys
                        )
                    )
                }
                // With an empty key array the key becomes "" instead of throwing.
                val affectedParameterKey = affectedKeys.optString(0, "")
                val activeConfigs = (primary as Y6.c_2).c()
                var parameterValue: String?
                if (activeConfigs != null) {
                    parameterValue = try {
                        activeConfigs.b.getString(affectedParameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    parameterValue = null
                }
                // The active config wins. The default config is read only when the active one is
                // absent or lacks the key, and "" is used when neither has it.
                if (parameterValue == null) {
                    val defaultConfigs = (secondary as Y6.c_2).c()
                    var defaultValue: String? = null
                    if (defaultConfigs != null) {
                        try {
                            defaultValue = defaultConfigs.b.getString(affectedParameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    parameterValue = defaultValue ?: ""
                }

                val builder = b7.b_2()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.a = rolloutId
                val variantId = jsonObject.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.b = variantId
                if (affectedParameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.c = affectedParameterKey
                builder.d = parameterValue
                builder.e = publishTime
                builder.f = (builder.f.toInt() or 1).toByte()
                hashSet.add(builder.a())
            } catch (e: JSONException) {
                // One malformed rollout aborts the whole state; no partial set is returned.
                throw X6.c_2(
                    "Exception parsing rollouts metadata to create RolloutsState.",
                    e
                )
            }
        }

        return b7.d_2(hashSet)
    }

    override fun isEmpty(): Boolean {
        return (secondary as AtomicReference<*>).get() === (primary as AtomicReference<*>).get()
    }

    fun getLongValue(key: String): Long? {
        val statement = W0.O_2.a(1, "SELECT long_value FROM Preference where `key`=?")
        statement.n(1, key)
        val database = primary as WorkDatabase_Impl
        database.b()
        val cursor: Cursor = android.support.v4.media.session.b_2.s(database, statement, false)
        try {
            // Returns null when no row matches or the stored value is NULL.
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            // The cursor and the statement are released on every path, including when reading
            // throws.
            cursor.close()
            statement.b()
        }
    }

    override fun offer(element: Any?): Boolean {
        if (element == null) {
            // Null is refused because poll uses a null result to mean empty.
            throw NullPointerException("Null is not a valid element")
        }
        // The tail is swapped first and the old tail linked second. Between the two steps poll can
        // see a moved tail with no successor yet, which is why poll spins there instead of
        // returning null.
        val node = qb.a()
        node.a = element
        val previous: qb.a = (primary as AtomicReference<qb.a>).getAndSet(node)
        previous.lazySet(node)
        return true
    }

    override fun onComplete(task: Task<Any?>) {
        val owner = primary as o5.d_2
        val source: TaskCompletionSource<*> = secondary as TaskCompletionSource<*>
        synchronized(owner.f) {
            // Removes the source under owner.f, whatever the task's outcome.
            owner.e.remove(source)
        }
    }

    override fun onError(inner: Throwable) {
        when (type) {
            21 -> {
                val observer = primary as bb.c_2
                try {
                    // Fails when the completion action is missing.
                    secondary as kb.d_2
                } catch (e: Throwable) {
                    Ac.b_2.v(e)
                    observer.onError(eb.c_2(inner, e))
                    return
                }
                observer.onComplete()
            }
            22 -> {
                (primary as bb.i_2).onError(inner)
            }
            else -> {
                // If the error handler throws, downstream gets an eb.c_2 combining both errors
                // instead of the original alone.
                var error = inner
                try {
                    ((secondary as ob.b_2).c as t8.a).accept(error)
                } catch (e: Throwable) {
                    Ac.b_2.v(e)
                    error = eb.c_2(inner, e)
                }
                (primary as bb.q_2).onError(error)
            }
        }
    }

    override fun onSuccess(success: Any?) {
        when (type) {
            22 -> (primary as bb.i_2).onSuccess(success)
            else -> (primary as bb.q_2).onSuccess(success)
        }
    }

    override fun poll(): Any? {
        val consumerRef = secondary as AtomicReference<qb.a>
        val current: qb.a = consumerRef.get()
        val next: qb.a? = current.get()
        if (next != null) {
            val value = next.a
            // The value is cleared because this node becomes the new consumer sentinel and would
            // otherwise keep the element reachable.
            next.a = null
            consumerRef.lazySet(next)
            return value
        }
        // Reached only when the consumer node has no successor but the tail has moved on.
        // Returning null here would report empty while an element is being linked.
        if (current !== (primary as AtomicReference<qb.a>).get()) {
            // A producer is linking a node; wait until it becomes visible.
            var node: qb.a?
            do {
                node = current.get()
            } while (node == null)
            val value = node.a
            node.a = null
            consumerRef.lazySet(node)
            return value
        }
        return null
    }

    fun getString(s: String): String? {
        val packageName = secondary as String?
        val resources = primary as Resources
        val identifier = resources.getIdentifier(s, "string", packageName)
        // getIdentifier returns 0 for a missing name. That is mapped to null instead of letting
        // getString throw.
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    fun insert(preference: d_2) {
        val database = primary as WorkDatabase_Impl

        database.b()

        database.c()

        try {
            (secondary as b_2).n(preference)
            database.s()
        } finally {
            // o() runs in finally, so the c() call above is always closed, even when n throws. s()
            // is reached only after n returns.
            database.o()
        }

    }

    override fun then(task: Task<Any?>): Any? {
        val bVar: f4.b_2 = primary as f4.b_2

        // Only a successful result whose bundle holds "google.messenger" is chained on. Every
        // other outcome, failures included, is returned unchanged.
        if (task.isSuccessful) {
            val bundle = task.getResult() as Bundle?
            if (bundle != null && bundle.containsKey("google.messenger")) {
                return bVar.a(secondary as Bundle?).onSuccessTask(f4.h_2.c, f4.d_2.d)
            }
        }
        return task
    }

    fun isLogEnabled(): Boolean {
        return (primary as Logger).isLoggable(secondary as Level)
    }

    fun logData(direction: Ua.p_2, streamId: Int, buffer: uc.g_2, length: Int, endStream: Boolean) {
        // The message, byte preview included, is built only when the level is loggable.
        if (isLogEnabled()) {
            val str =
                direction.toString() + " DATA: streamId=" + streamId + " endStream=" + endStream + " length=" + length + " bytes=" + previewBytes(
                    buffer
                )
            (primary as Logger).log((secondary as Level), str)
        }
    }

    fun logGoAway(direction: Ua.p_2, lastStreamId: Int, errorCode: Va.a, debugData: uc.j_2) {
        if (isLogEnabled()) {
            val directionText = direction.toString()
            val errorText = errorCode.toString()
            val size = debugData.c()
            val buffer = uc.g_2()
            buffer.o0(debugData)
            val str =
                directionText + " GO_AWAY: lastStreamId=" + lastStreamId + " errorCode=" + errorText + " length=" + size + " bytes=" + previewBytes(
                    buffer
                )
            (primary as Logger).log((secondary as Level), str)
        }
    }

    fun logPing(direction: Ua.p_2, data: Long) {
        if (isLogEnabled()) {
            val str = direction.toString() + " PING: ack=false bytes=" + data
            (primary as Logger).log((secondary as Level), str)
        }
    }

    fun logRstStream(direction: Ua.p_2, streamId: Int, errorCode: Va.a) {
        if (isLogEnabled()) {
            val str = direction.toString() + " RST_STREAM: streamId=" + streamId + " errorCode=" + errorCode
            (primary as Logger).log((secondary as Level), str)
        }
    }

    fun logSettings(direction: Ua.p_2, settings: B9.e_2) {
        if (isLogEnabled()) {
            val builder = StringBuilder().append(direction).append(" SETTINGS: ack=false settings=")
            val map = EnumMap<Ua.q_2, Int>(Ua.q_2::class.java)
            for (setting in Ua.q_2.values()) {
                // Only settings whose bit is set are listed, and EnumMap prints them in Ua.q_2
                // declaration order.
                if (settings.f(setting.getBit())) {
                    val bit = setting.getBit()
                    map[setting] = (settings.c as IntArray)[bit]
                }
            }
            val str = builder.append(map.toString()).toString()
            (primary as Logger).log((secondary as Level), str)
        }
    }

    fun logWindowUpdate(direction: Ua.p_2, streamId: Int, increment: Long) {
        if (isLogEnabled()) {
            val str = direction.toString() + " WINDOW_UPDATE: streamId=" + streamId + " windowSizeIncrement=" + increment
            (primary as Logger).log((secondary as Level), str)
        }
    }

    private fun noOp() {

    }

    private fun noOpAgain() {

    }

    fun popInfo(holder: u0_2, flag: Int): a0_2? {
        val records = primary as z.k_2<u0_2, F0_2>
        // A negative index means the holder has no entry.
        val index = records.e(holder)
        if (index < 0) {
            return null
        }
        val record = records.k(index) as F0_2?
        if (record != null && (record.a and flag) != 0) {
            // Example: with a = 12 (4 | 8), popInfo(h, 4) returns b and leaves a = 8, keeping the
            // entry. popInfo(h, 8) then returns c, leaves 0, and removes and recycles the record.
            val remaining: Int = record.a and flag.inv()
            record.a = remaining
            val obj: a0_2?
            if (flag != 4) {
                if (flag == 8) {
                    obj = record.c
                } else {
                    throw IllegalArgumentException("Must provide flag PRE or POST")
                }
            } else {
                obj = record.b
            }
            // No flags left: drop the entry and recycle the record.
            if ((remaining and 12) == 0) {
                // Only bits 4 and 8 keep an entry alive; bit 1 alone does not. The index from e()
                // is still valid here because the map has not changed since.
                records.i(index)
                record.a = 0
                record.b = null
                record.c = null
                F0_2.d.c(record)
            }
            return obj
        }
        return null
    }

    fun clearFirstFlag(holder: u0_2) {
        val record = (primary as z.k_2<u0_2, F0_2>).get(holder) as F0_2?
        if (record == null) {
            return
        }
        // Clears bit 1 only; the entry stays in the map even when no bits remain.
        record.a = record.a and 1.inv()
    }

    fun removeHolder(holder: u0_2) {
        val holders = secondary as z.h_2<u0_2>
        // Scans from the end and stops at the first reference match, so only the last slot holding
        // this holder is touched. That slot gets the z.i_2.a_3 marker instead of being removed,
        // and holders.a_3 is set only when the slot actually changes.
        for (i in holders.m() - 1 downTo 0) {
            if (holder === holders.n(i)) {
                val values = holders.c
                if (values[i] !== z.i_2.a_3) {
                    values[i] = z.i_2.a_3
                    holders.a_3 = true
                }
                break
            }
        }

        val record = (primary as z.k_2<u0_2, F0_2>).remove(holder) as F0_2?
        if (record != null) {
            // The record is reset before F0_2.d.c takes it back, so a reused record starts with no
            // flags or info.
            record.a = 0
            record.b = null
            record.c = null
            F0_2.d.c(record)
        }
    }

    fun logJzEvent(event: zzjz?) {
        if (event == null) return

        // Logging failures are reported through zze.zzm and never reach the caller.
        try {
            val zzli: zzli = zzlk.zzc()
            zzli.zzo(primary as zzku)
            zzli.zza(event)
            (secondary as L4.a).s(zzli.zzf() as zzlk)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }

    fun logJzEventWithCode(event: zzjz?, i: Int) {
        try {
            val builder = (primary as zzku).zzn() as zzks
            builder.zza(i)
            // The rebuilt context replaces primary, so code i stays on every later event, not only
            // this one.
            primary = builder.zzf() as zzku
            logJzEvent(event)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }

    fun logKdEvent(event: zzkd?) {
        if (event == null) return

        try {
            val zzli: zzli = zzlk.zzc()
            zzli.zzo(primary as zzku)
            zzli.zzm(event)
            (secondary as L4.a).s(zzli.zzf() as zzlk)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }

    fun logLqEvent(event: zzlq) {
        try {
            val sink = secondary as L4.a
            val zzli: zzli = zzlk.zzc()
            zzli.zzo(primary as zzku)
            zzli.zzp(event)
            sink.s(zzli.zzf() as zzlk)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }

    override fun zza(): Any {
        val context = ((primary as w1.j_2).b as S1_2).a
        val provided = (secondary as j5.c_2).zza()
        return i5.i_2(context, provided as i5.j_2)
    }

    override fun onComplete() {
        when (type) {
            21 -> (primary as bb.c_2).onComplete()
            else -> (primary as bb.i_2).onComplete()
        }
    }

    override fun then(o: Any?): Task<Any?> {
        val source = secondary as R5.n_2
        // A non-Boolean o fails here with ClassCastException.
        val c: Boolean = o as Boolean
        return source.e.h(z0_2(7, this, c)) as Task<Any?>
    }

    override fun toString(): String {
        when (type) {
            13 -> {
                val sb = "Request{url=" + (primary as Wa.a)
                return "$sb}"
            }
            else -> return super.toString()
        }
    }

        @JvmStatic
        fun previewBytes(buffer: uc.g_2): String {
            val size = buffer.b
            // Example: a 100-byte buffer logs its first 64 bytes followed by "...". A buffer of 64
            // bytes or fewer is logged whole, without the suffix.
            if (size <= 64L) {
                return buffer.l0().d()
            }
            return buffer.m0(Math.min(size, 64L).toInt()).d() + "..."
        }

    // The I7.a ad-listener role (no app code builds the handler for it; I7.a and A4.V_2 are not in the
    // tree), moved from the class. It needs: import A4.V_2
    override fun k() {
        val adState = secondary as V_2
        // The last-show time is written only when adState.b is nonzero; the listener is called
        // either way.
        if (adState.b != 0L) {
            val currentTimeMillis = System.currentTimeMillis()
            (adState.e as SharedPreferences?)?.edit()?.putLong("lastAdShowTime", currentTimeMillis)?.apply()
        }
        val listener = primary as I7.a?
        if (listener != null) {
            listener.k()
        }
    }

    override fun u() {
        val listener = primary as I7.a?
        if (listener != null) {
            listener.u()
        }
    }

    override fun w() {
        val listener = primary as I7.a?
        if (listener != null) {
            listener.w()
        }
    }

    // The picker preview role (onImageSelected on an h8.e_2 binding and the picker's j field, obfuscated and not in the tree;
    // no app code calls it), moved from the class. It needs: import com.brirevio.design.digital.businessadsmaker.vasupicker.activity.ImagePickerActivity
    fun onImageSelected(uri: Uri) {
        val s = uri.toString()
        val picker = secondary as ImagePickerActivity
        val binding = primary as h8.e_2
        // An empty URI string leaves picker.j unchanged, hides the preview and shows a toast.
        if (s.length > 0) {
            (binding.j as ImageView).visibility = View.VISIBLE
            picker.j = uri
        } else {
            (binding.j as ImageView).visibility = View.INVISIBLE
            Toast.makeText(
                picker,
                picker.getString(R.string.please_select_image),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

