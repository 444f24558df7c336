/*
 * Lets one class act, by what its three untyped slots hold, as a holder for inflated views, as a
 * download listener for a worker, or as a listener for the pro dialog on the stories screen. The
 * companion factories inflate a layout, check its required children and return a holder tagged 16
 * or 14; the four-argument view constructor tags 15. For downloads the callbacks read primary as
 * the DownloadWorker, secondary as a file name in the cache directory and tertiary as the
 * continuation to resume. For the dialog they read primary as StoriesActivity, secondary as a list
 * of feature names and tertiary as an ObjectRef label; slots holding other types make the casts
 * throw.
 */
package app.ui.binding2

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.dialog.ProDialog
import com.brirevio.design.digital.businessadsmaker.workers.DownloadWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import com.downloader.OnDownloadListener as DownloadListener
import com.downloader.Error as DownloadError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layouts.StoriesLayoutBinding as StoriesHeaderBinding
import prodialog.ProDialogListener
import app.billing.PurchaseLauncher
import androidx.viewbinding.ViewBindings
import androidx.work.ListenableWorker.Result.Failure
import androidx.work.ListenableWorker.Result.Success
import java.io.File

class MultiRoleWrapper : DownloadListener, ProDialogListener {

    /**
     * Fixed per instance by the constructor. The slots stay public mutable fields, so Java callers
     * read and write them directly.
     */
    @JvmField val kind     : Int
    @JvmField var primary  : Any?           = null
    @JvmField var secondary: Any?           = null
    @JvmField var tertiary : Any?           = null

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Only button, view and recyclerView are stored, in that slot order; layout is accepted but
     * not kept.
     */
    constructor(layout: ConstraintLayout?, button: ImageButton?, view: View?, recyclerView: RecyclerView?) {
        this.kind = 15
        this.primary = button
        this.secondary = view
        this.tertiary = recyclerView
    }

    /** The QR logo panel's close button (kind 15). */
    val closeButton: ImageButton
        get() = primary as ImageButton

    /** The QR logo panel's logo list (kind 15). */
    val logoSelectionRecyclerView: RecyclerView
        get() = tertiary as RecyclerView

    companion object {

        @JvmStatic
        fun inflateEditItem(inflater: LayoutInflater): MultiRoleWrapper {
            // Inflated with a null parent, so the root's layout_ attributes are not applied until
            // a parent is given.
            val view: View = inflater.inflate(R.layout.tv_ed_items, null, false)
            // id always holds the last lookup attempted, so the exception names the missing view.
            // If ed is absent it stays R.id.ed; if ed is found but filledTextField is not, it
            // names filledTextField.
            var id = R.id.ed
            val edit = ViewBindings.findChildViewById(view, id) as TextInputEditText?
            if (edit != null) {
                id = R.id.filledTextField
                val filledTextField = ViewBindings.findChildViewById(view, id) as TextInputLayout?
                if (filledTextField != null) {
                    // Root view goes in primary, the edit text in secondary and the text-field
                    // layout in tertiary.
                    return MultiRoleWrapper(view as RelativeLayout, edit, filledTextField, 16)
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        @JvmStatic
        fun inflateColorHolder(inflater: LayoutInflater,
              group: ViewGroup?
        ): MultiRoleWrapper {
            // The group supplies layout params, but attachToRoot is false, so the caller must add
            // the view itself.
            val view: View = inflater.inflate(R.layout.color_holder_big, group, false)
            var id = R.id.colorHoldingImageView
            val colorHoldingImageView = ViewBindings.findChildViewById(view, id) as ImageView?
            if (colorHoldingImageView != null) {
                id = R.id.colorSelectionIndicator
                val colorSelectionIndicator = ViewBindings.findChildViewById(view, id) as ImageView?
                if (colorSelectionIndicator != null) {
                    return MultiRoleWrapper(view as ConstraintLayout, colorHoldingImageView, colorSelectionIndicator, 14)
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }

    override fun onDownloadComplete() {
        // Both casts run before the try, so a wrong slot type throws instead of resuming with
        // Failure.
        val continuation = this.tertiary as Continuation<Any?>
        val worker = this.primary as DownloadWorker
        try {
            val cacheDir = worker.applicationContext.cacheDir
            val fileName = this.secondary as String
            val path = "$cacheDir/$fileName"
            val file = File(path)
            val targetPath = "${worker.applicationContext.cacheDir}/download_font"
            // Reads cacheDir/fileName and targets cacheDir/download_font. If this throws, neither
            // preference below is written.
            DownloadWorker.extract(worker, file, File(targetPath))
            worker.preferences().edit().putBoolean("isDone", true).apply()
            worker.preferences().edit().putString("fonts", "").apply()
            // Resumes the worker's suspended call; the continuation must be resumed only once.
            continuation.resume(Success())
        } catch (e: Exception) {
            e.printStackTrace()
            // Any Exception from path building, extraction or preference writes ends as Failure.
            continuation.resume(Failure())
        }
    }

    override fun onProceed(bottomSheetDialog: ProDialog) {
        val activity = this.primary as StoriesActivity
        (activity.binding.header as StoriesHeaderBinding).actionButton.isEnabled = true
        bottomSheetDialog.dismiss()
        val features = this.secondary as ArrayList<*>
        val size = features.size
        for (i in 0 until size) {
            val feature = features[i] as String
            // Appends one token per known feature. Features ["anim","font"] on an empty label give
            // "ANIM FONT "; a null element would start the string with "null".
            val label = this.tertiary as Ref.ObjectRef<Any?>
            // Unrecognized feature names leave the label unchanged.
            when (feature) {
                "format" -> label.element = "${label.element}BULLETS "
                "anim" -> label.element = "${label.element}ANIM "
                "font" -> label.element = "${label.element}FONT "
                "curve" -> label.element = "${label.element}CURVE "
            }
        }
        PurchaseLauncher.launch(activity)
    }

    override fun onError(a: DownloadError) {
        Log.e(
            (this.primary as DownloadWorker).tag,
            "onError: " + (a?.connectionException as Exception?).toString()
        )
        // The error is logged either way, but the worker is resumed with Failure only when the
        // error is non-null.
        if (a != null) {
            (this.tertiary as Continuation<Any?>).resume(Failure())
        }
    }

    override fun onDismiss() {

        val a=this.primary as StoriesActivity
        // Undoes the same state as onProceed, clearing the shown flag and re-enabling the button,
        // but starts no purchase.
        a.proDialogShown = false

        val binding = a.binding
        (binding.header as StoriesHeaderBinding).actionButton.isEnabled = true
    }

}
