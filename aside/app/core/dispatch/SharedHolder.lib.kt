// Library code moved verbatim from src/main/java/app/core/dispatch/SharedHolder.kt, below its class header as it stood (third-party internals; the app does not reach them)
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
