package app.core.dispatch

import app.custombinding.MultiHolder
import app.delegate.MultiRoleDelegate
import app.ui.callbacks2.ClickListener
import app.ui.callbacks2.SearchResult
import appbase.ClassMapping
import bindings.ViewLookup
import crashevents.ViewBinder
import download.Downloads
import extras.ExtrasBase
import extras.ExtrasHolder
import locks.LockObject
import res.StringIds
import res.ViewIds
import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
import androidx.lifecycle.c0_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.j0_2
import androidx.lifecycle.k0_2
import androidx.lifecycle.l0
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
import kotlin.jvm.internal.d_2
import kotlin.jvm.internal.w_2

// Four slots whose contents depend on the constructor used.
class SharedHolder : ViewBinder, Downloads {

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

    companion object {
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
