/*
 * Acts as a download listener for a graphic search screen. When a GIF finishes downloading into
 * the cache, it logs the cached path and passes it to MultiHolder.downloadFile with a
 * ClickListener built from the stored slots. On failure it closes the screen's progress dialog and
 * shows a toast. Each slot is set once by one of two constructors, and the callbacks cast the
 * slots to fixed types. The bind factory checks a layout for its required child views and fills
 * the slots with four of them.
 */
package app.core.dispatch

import app.custombinding.MultiHolder
import app.delegate.MultiRoleDelegate
import app.ui.callbacks2.ClickListener
import app.ui.callbacks2.SearchResult
import androidx.viewbinding.ViewBindings
import com.downloader.OnDownloadListener as Downloads
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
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
import kotlin.jvm.internal.Ref.ObjectRef

// Four slots whose contents depend on the constructor used.
class SharedHolder : Downloads {

    /**
     * tagMatchers, tagText and tagBuilder are fixed at construction, while ds is the only slot
     * that can be reassigned afterwards.
     */
    @JvmField
    val tagBuilder: Any?

    @JvmField
    val tagMatchers: Any?

    @JvmField
    val tagText: Any?

    @JvmField
    var ds: Any? = null

    /**
     * Slot order differs from parameter order: callback goes to tagMatchers, first to tagText,
     * second to tagBuilder and third to ds.
     */
    constructor(callback: KeyEvent.Callback, first: Any?, second: Any?, third: Any?) {
        tagMatchers = callback
        tagText = first
        tagBuilder = second
        ds = third
    }

    /**
     * Keeps only four of the twelve views: up, down, characters and originalText. The other eight
     * parameters are accepted and dropped.
     */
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

    override fun onDownloadComplete() {
        // Requires tagMatchers to be a GraphicSearchActivity, tagBuilder a String and ds a
        // SearchResult; any other contents make these casts throw ClassCastException.
        val activity = tagMatchers as GraphicSearchActivity
        val tag = activity.tag
        // The file name comes plain from the graphic download (or boxed in a Ref).
        val source = (tagText as? ObjectRef<*>)?.element ?: tagText
        Log.d(tag, "onDownloadComplete: ${activity.appContext.cacheDir}/StickerGif/$source")
        // For example, a source of a.gif yields <cacheDir>/StickerGif/a.gif, the same path logged
        // above. The resolved file name goes to the ClickListener together with the String and
        // SearchResult slots.
        MultiHolder(activity.appContext, null).downloadFile(
            "${activity.appContext.cacheDir}/StickerGif/$source",
            ClickListener(
                activity,
                tagBuilder as String,
                source,
                ds as SearchResult,
                0,
            ),
        )
    }

    override fun onError(app: com.downloader.Error) {
        val activity = tagMatchers as GraphicSearchActivity
        try {
            // The !! throws if the activity has no progress dialog. That exception is swallowed by
            // the empty catch like any other, so the toast is then skipped. A duration of 0 is
            // Toast.LENGTH_SHORT.
            activity.progressDialog!!.dismiss()
            Toast.makeText(activity.appContext, activity.getString(StringIds.download_failed), 0).show()
        } catch (e: Exception) {
        }
    }

    companion object {
        @JvmStatic
        fun bind(view: View): SharedHolder {
            // Throws ClassCastException unless the root itself is a ConstraintLayout. Each lookup
            // below throws NullPointerException with the resource name of the missing ID.
            val rootView = view as ConstraintLayout
            val constraintLayout5 = ViewIds.constraintLayout5
            // cl, tvMute, recyclerView and statusBarColorView are looked up only so that a missing
            // view fails at once; they are not stored.
            val cl = ViewBindings.findChildViewById(view, constraintLayout5) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(constraintLayout5)}")
            val fragmentBottomSheet = ViewIds.fragmentBottomSheet
            val ivSelect = ViewBindings.findChildViewById(view, fragmentBottomSheet) as FrameLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(fragmentBottomSheet)}")
            val iv_select = ViewIds.iv_select
            val tvMute = ViewBindings.findChildViewById(view, iv_select) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(iv_select)}")
            val tvGallery = ViewIds.tvGallery
            val recyclerView = ViewBindings.findChildViewById(view, tvGallery) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(tvGallery)}")
            val tvGraphics = ViewIds.tvGraphics
            val statusBarColorView = ViewBindings.findChildViewById(view, tvGraphics) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(tvGraphics)}")
            val viewSelected = ViewIds.viewSelected
            val view36 = ViewBindings.findChildViewById<View>(view, viewSelected)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(viewSelected)}")
            val viewShadow5 = ViewIds.viewShadow5
            val rootView5 = ViewBindings.findChildViewById<View>(view, viewShadow5)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(viewShadow5)}")
            // Resolves to the four-argument constructor, since a ConstraintLayout is a View and so
            // a KeyEvent.Callback. The root goes to tagMatchers, the FrameLayout to tagText, the
            // viewSelected view to tagBuilder and the viewShadow5 view to ds.
            return SharedHolder(
                rootView,
                ivSelect,
                view36,
                rootView5,
            )
        }
    }
}
