// Library code moved verbatim from src/main/java/app/core/dispatch/SharedHolder.kt, below its class header as it stood (third-party internals; the app does not reach them)
import extras.ExtrasBase
import extras.ExtrasHolder
import locks.LockObject
import appbase.ClassMapping
import androidx.lifecycle.c0_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.j0_2
import androidx.lifecycle.k0_2
import androidx.lifecycle.l0
import kotlin.jvm.internal.d_2
import app.dispatch3.GroupValues
import crashevents.EventLogger
import crashlog.CrashLogger
import matching.MatchGroups
import androidx.work.impl.WorkDatabase_Impl
import android.os.Bundle
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher

class SharedHolder : ViewBinder, EventLogger, Downloads {

    constructor(
        store: l0,
        factory: j0_2,
        defaultExtras: ExtrasBase,
    ) {
        tagMatchers = store
        tagText = factory
        tagBuilder = defaultExtras
        ds = LockObject(2)
    }

    fun getViewModel(
        modelClass: d_2,
        key: String,
    ): h0_2 {
        // One lock covers both the lookup and the insert, so concurrent callers with the same key
        // share a single instance.
        return synchronized(ds as LockObject) {
            val viewModel0 = (tagMatchers as l0).a[key] as h0_2?
            if (modelClass.d(viewModel0)) {
                val creator = tagText as j0_2
                if (creator is f0_2) {
                    val model = viewModel0!!
                    val lifecycle = creator.d
                    if (lifecycle != null) {
                        val registry = creator.e!!
                        c0_2.a(model, registry, lifecycle)
                    }
                }
                viewModel0 as h0_2
            } else {
                val extras = ExtrasHolder(tagBuilder as ExtrasBase)
                extras.map[k0_2.b] = key
                val factory = tagText as j0_2
                // An AbstractMethodError means the factory lacks that overload. The calls fall
                // back from the extras-with-class form, to the Java-class form, to the plain form.
                val created: h0_2 = try {
                    factory.b(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.c(ClassMapping.toJavaClass(modelClass), extras)
                    } catch (e1: AbstractMethodError) {
                        factory.a(ClassMapping.toJavaClass(modelClass))
                    }
                }
                ((tagMatchers as l0).a.put(key, created) as h0_2?)?.b()
                created
            }
        }
    }

    constructor(db: WorkDatabase_Impl) {
        tagMatchers = db
        tagText = StatementAdapter(db, 4)
        tagBuilder = SharedStatement(db, 2)
        ds = SharedStatement(db, 3)
    }

    /**
     * tagBuilder is a private lock for logExceptionEvent, and ds stays null until a wait is in
     * progress.
     */
    constructor(
        logger: TypedHolder,
        timeUnit: TimeUnit,
    ) {
        tagBuilder = Any()
        tagMatchers = logger
        tagText = timeUnit
    }

    /**
     * ds stays null here until groupValues first builds and caches the group list.
     */
    constructor(matcher: Matcher, input: String) {
        tagMatchers = matcher
        tagText = input
        tagBuilder = MatchGroups(this)
    }

    fun groupValues(): List<*> {
        if (ds as GroupValues? == null) {
            ds = GroupValues(this)
        }
        return ds as GroupValues
    }

    fun getMatchRange(): IntRange {
        val matcher = tagMatchers as Matcher
        return matcher.start() until matcher.end()
    }

    /**
     * After an empty match the search starts one index further on, otherwise find would return the
     * same empty match forever. For example, an empty match at 3 resumes at 4. The result is null
     * once the start passes the input length or no further match exists.
     */
    fun nextMatch(): SharedHolder? {
        val matchResult = tagMatchers as Matcher
        val endIndex = matchResult.end()
        val nextStartIndex = if (endIndex == matchResult.start()) 1 else 0
        val input = tagText as String
        return (matchResult.end() + nextStartIndex).takeIf { it <= input.length }?.let { startIndex ->
            val matcher: Matcher = matchResult.pattern().matcher(input)
            if (matcher.find(startIndex)) SharedHolder(matcher, input) else null
        }
    }

    /**
     * Only "_ae" events count, and only while logExceptionEvent has a latch waiting.
     */
    override fun onAnalyticsEvent(bundle: Bundle?, eventType: String?) {
        val latch = ds as CountDownLatch? ?: return
        if ("_ae" == eventType) {
            latch.countDown()
        }
    }

    override fun logExceptionEvent(bundle: Bundle) {
        // The lock lets only one latch exist at a time. The latch is created before logging so a
        // fast callback cannot arrive before it exists.
        synchronized(tagBuilder!!) {
            with(CrashLogger.instance) {
                verbose("Logging event _ae to Firebase Analytics with params $bundle")
                ds = CountDownLatch(1)
                (tagMatchers as TypedHolder).logExceptionEvent(bundle)
                verbose("Awaiting app exception callback from Analytics...")
                try {
                    // The wait is at most 500 units of tagText, for example half a second with
                    // MILLISECONDS. A timeout is only logged.
                    if ((ds as CountDownLatch).await(500, tagText as TimeUnit)) {
                        verbose("App exception callback received from Analytics listener.")
                    } else {
                        warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                    }
                } catch (e: InterruptedException) {
                    Log.e(TAG, "Interrupted while awaiting app exception callback from Analytics listener.", null)
                }
                // Clearing ds makes callbacks that arrive late ignored by onAnalyticsEvent.
                ds = null
            }
        }
    }

        private const val TAG = "FirebaseCrashlytics"
