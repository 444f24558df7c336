package app.core.dispatch

import app.custombinding.MultiHolder
import app.delegate.MultiRoleDelegate
import app.dispatch3.GroupValues
import app.ui.callbacks2.ClickListener
import app.ui.callbacks2.SearchResult
import appbase.ClassMapping
import bindings.ViewLookup
import crashevents.EventLogger
import crashevents.ViewBinder
import crashlog.CrashLogger
import download.Downloads
import extras.ExtrasBase
import extras.ExtrasHolder
import locks.LockObject
import matching.MatchGroups
import res.StringIds
import res.ViewIds
import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
import androidx.lifecycle.c0_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.j0_2
import androidx.lifecycle.k0_2
import androidx.lifecycle.l0
import androidx.work.impl.WorkDatabase_Impl
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import kotlin.jvm.internal.d_2
import kotlin.jvm.internal.w_2

// Four slots whose contents depend on the constructor used.
class SharedHolder : ViewBinder, EventLogger, Downloads {

    /**
     * What each slot holds depends on the constructor. Each method casts the slots to the types
     * its constructor stored.
     */
    @JvmField
    val tagBuilder: Any?

    @JvmField
    val tagMatchers: Any?

    @JvmField
    val tagText: Any?

    @JvmField
    var ds: Any? = null

    constructor(callback: KeyEvent.Callback, first: Any?, second: Any?, third: Any?) {
        tagMatchers = callback
        tagText = first
        tagBuilder = second
        ds = third
    }

    constructor(db: WorkDatabase_Impl) {
        tagMatchers = db
        tagText = StatementAdapter(db, 4)
        tagBuilder = SharedStatement(db, 2)
        ds = SharedStatement(db, 3)
    }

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

    constructor(
        root: RelativeLayout,
        openAt: ImageFilterView,
        dimmer: RadioGroup,
        up: RadioButton,
        down: RadioButton,
        lastSeen: TextView,
        durationMs: RadioGroup,
        characters: ImageFilterView,
        originalText: ImageFilterView,
        lastSync: TextView,
        error: TextView,
        comboText: TextView,
    ) {
        tagMatchers = up
        tagText = down
        tagBuilder = characters
        ds = originalText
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

    override fun onDownloadComplete() {
        val activity = tagMatchers as GraphicSearchActivity
        val tag = activity.tag
        val source = tagText as w_2
        Log.d(tag, "onDownloadComplete: ${activity.appContext.cacheDir}/StickerGif/${source.a}")
        MultiHolder(activity.appContext, null).downloadFile(
            "${activity.appContext.cacheDir}/StickerGif/${source.a}",
            ClickListener(
                activity,
                tagBuilder as String,
                source,
                ds as SearchResult,
                0,
            ),
        )
    }

    /**
     * Errors from dismissing, such as a null progressDialog, are swallowed, and the toast is then
     * skipped too. A duration of 0 is Toast.LENGTH_SHORT.
     */
    override fun onDownloadFailed(app: MultiRoleDelegate?) {
        val activity = tagMatchers as GraphicSearchActivity
        try {
            activity.progressDialog!!.dismiss()
            Toast.makeText(activity.appContext, activity.getString(StringIds.download_failed), 0).show()
        } catch (e: Exception) {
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

    companion object {
        private const val TAG = "FirebaseCrashlytics"

        /**
         * Each required child is looked up by ID, and a missing one throws with its resource name.
         * Only four of the views are kept.
         */
        @JvmStatic
        fun bind(view: View): SharedHolder {
            val rootView = view as ConstraintLayout
            val constraintLayout5 = ViewIds.constraintLayout5
            val cl = ViewLookup.findChildViewById(view, constraintLayout5) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(constraintLayout5)}")
            val fragmentBottomSheet = ViewIds.fragmentBottomSheet
            val ivSelect = ViewLookup.findChildViewById(view, fragmentBottomSheet) as FrameLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(fragmentBottomSheet)}")
            val iv_select = ViewIds.iv_select
            val tvMute = ViewLookup.findChildViewById(view, iv_select) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(iv_select)}")
            val tvGallery = ViewIds.tvGallery
            val recyclerView = ViewLookup.findChildViewById(view, tvGallery) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(tvGallery)}")
            val tvGraphics = ViewIds.tvGraphics
            val statusBarColorView = ViewLookup.findChildViewById(view, tvGraphics) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(tvGraphics)}")
            val viewSelected = ViewIds.viewSelected
            val view36 = ViewLookup.findChildViewById(view, viewSelected)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(viewSelected)}")
            val viewShadow5 = ViewIds.viewShadow5
            val rootView5 = ViewLookup.findChildViewById(view, viewShadow5)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(viewShadow5)}")
            return SharedHolder(
                rootView,
                ivSelect,
                view36,
                rootView5,
            )
        }
    }
}
