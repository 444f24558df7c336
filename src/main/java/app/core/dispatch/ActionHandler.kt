/*
 * Routes callbacks from bottom-sheet dialogs, a dismiss listener and a Retrofit call through one
 * class, where `type` and two untyped slots, `primary` and `secondary`, decide what each callback
 * does. For type 27, `primary` is a VideoStoryActivity and `secondary` a BooleanRef that
 * onContinue and onDismiss share: onContinue sets it to true and schedules task 12, so a later
 * onDismiss skips scheduling task 13. Other dialog paths cast `primary` to RecentArtFragment or
 * FreeHandCropNewActivity. The Retrofit callbacks expect a CategoryViewModel, and onResponse also
 * expects a String in `secondary`. Every path relies on unchecked casts, so a slot holding the
 * wrong type throws ClassCastException.
 */
package app.core.dispatch

import retrofit2.Response
import app.catalog.MoviesFailureHandler
import app.catalog.homeCategoryCoroutine
import app.catalog.CategoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.brirevio.design.digital.businessadsmaker.R
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity.FreeHandCropNewActivity
import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentArtFragment
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog
import com.brirevio.design.digital.businessadsmaker.ucrop.UCropActivity
import app.ui.callbacks2.VideoStoryTask
import app.catalog.runBlock
import app.recent.RecentArtDeleteCoroutine
import app.shared.BitmapHolder
import com.brirevio.design.digital.businessadsmaker.data.model.DataResponse

// Shared callback object; `type` selects which role the shared methods play.
class ActionHandler : app.dialog.CustomDialogListener, retrofit2.Callback<Any?>, app.dialog.DismissListener {

    /**
     * Read only by onClose, onDismiss, onContinue and onConfirm to pick a branch; the other
     * callbacks ignore it.
     */
    val type: Int
    /**
     * Each method casts this to the type it needs, so the constructor caller must pass the object
     * matching the methods that will be invoked.
     */
    var primary: Any?
    var secondary: Any?

    constructor(type: Int, primary: Any?, secondary: Any?) {
        this.type = type
        this.primary = secondary
        this.secondary = primary
    }

    /**
     * Stores the arguments in the order given; `flag` is not read.
     */
    constructor(type: Int, primary: Any?, secondary: Any?, flag: Boolean) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Both slots start null; createCropArgs fills them right after using this constructor.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
        this.primary = null
        this.secondary = null
    }

    /**
     * Dismisses only, with no branch on `type`.
     */
    override fun onBottomSheetDismissed(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
    }

    override fun onClose(bottomSheetDialog: com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog) {
        when (type) {
            27 -> {
                bottomSheetDialog.dismiss()
                val videoStoryActivity = primary as VideoStoryActivity
                // Both buttons are re-enabled when the sheet is closed.
                ViewUtils.enable(videoStoryActivity.binding.layoutContent.btnBack as ImageButton, true)
                ViewUtils.enable(videoStoryActivity.binding.layoutContent.btnExport as ImageButton, true)
            }
            else -> {
                bottomSheetDialog.dismiss()
            }
        }
    }

    /**
     * Needs an Intent in `primary` and a Bundle or null in `secondary`. Each call retargets and
     * returns that same stored Intent, with the Bundle's entries copied into its extras.
     */
    fun toIntentWithExtras(context: Context): Intent {
        val intent = primary as Intent
        intent.setClass(context, UCropActivity::class.java)
        intent.putExtras(secondary as Bundle?)
        return intent
    }

    override fun onResponse(call: retrofit2.Call<Any?>, response: Response<Any?>) {
        // A new scope is created for each response and is not cancelled with any lifecycle.
        val scope = CoroutineScope(Dispatchers.IO)
        // Hands the response to homeCategoryCoroutine, with `secondary` cast to String.
        scope.launch { homeCategoryCoroutine(response as Response<DataResponse>, primary as CategoryViewModel, secondary as String) }
    }

    override fun onBottomSheetConfirmed(bottomSheetDialog: CustomDialog) {
        // The cast sits outside the try, so a wrong `primary` type reaches the caller instead of
        // the catch.
        val freeHandCropNewActivity = primary as FreeHandCropNewActivity

        try {
            bottomSheetDialog.dismiss()
            // Throws NullPointerException if progressDialog is null; the catch then re-enables the
            // view.
            freeHandCropNewActivity.progressDialog!!.dismiss()
            (secondary as View).isEnabled = false
            val bitmap: Bitmap? = freeHandCropNewActivity.scaledBitmap
            // Set before the null check on the next line, so a null bitmap is stored in the holder
            // before the save fails.
            BitmapHolder.currentPrivacyStatus = bitmap
            FreeHandCropNewActivity.runSaveTask(freeHandCropNewActivity, bitmap!!)
        } catch (e: Exception) {
            e.printStackTrace()
            (secondary as? View)?.isEnabled = true
            Log.d("FATZ", "Eror: " + e.message, e)
        }
    }

    override fun onDismiss() {
        when (type) {
            7 -> {
            }
            27 -> {
                val videoStoryActivity = primary as VideoStoryActivity
                videoStoryActivity.isExportRequested = false
                // If false, task 13 runs after 3000 ms. If onContinue already set the flag, no
                // task is scheduled.
                if (!(secondary as kotlin.jvm.internal.Ref.BooleanRef).element) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        VideoStoryTask(videoStoryActivity, 13, 0),
                        3000L
                    )
                }
                // Export is re-enabled on both branches; the back button is not touched here.
                ViewUtils.enable(videoStoryActivity.binding.layoutContent.btnExport as ImageButton, true)
            }
            else -> {
            }
        }
    }

    override fun onContinue(bottomSheetDialog: com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog) {
        when (type) {
            27 -> {
                (secondary as kotlin.jvm.internal.Ref.BooleanRef).element = true
                bottomSheetDialog.dismiss()
                // Task 12 runs on the main looper after 200 ms.
                Handler(Looper.getMainLooper()).postDelayed(
                    VideoStoryTask(primary as VideoStoryActivity, 12, 0),
                    200L
                )
            }
            else -> {
                bottomSheetDialog.dismiss()
                val recentArtFragment = primary as RecentArtFragment
                // The delete runs on IO in the fragment's lifecycle scope, and the fragment swap
                // below does not wait for it to finish.
                recentArtFragment.lifecycleScope.launch(
                    Dispatchers.IO,
                    CoroutineStart.DEFAULT,
                    RecentArtDeleteCoroutine(recentArtFragment, secondary as GraphicModel, null),
                )
                // requireContext throws if the fragment is detached. The host activity type
                // decides which container receives the new fragment.
                if (recentArtFragment.requireContext() is StoriesActivity) {
                    // When there is no fragment manager, no replacement happens.
                    val fragmentManager: FragmentManager? = recentArtFragment.getFragmentManager()
                    if (fragmentManager != null) {
                        val transaction = fragmentManager.beginTransaction()
                        // A fresh RecentArtFragment replaces the current one.
                        transaction.replace(R.id.mQrFrame, RecentArtFragment(), null)
                        transaction.commit()
                    }
                } else {
                    val fragmentManager2: FragmentManager? = recentArtFragment.getFragmentManager()
                    if (fragmentManager2 != null) {
                        val transaction = fragmentManager2.beginTransaction()
                        transaction.replace(R.id.mQrFrames, RecentArtFragment(), null)
                        transaction.commit()
                    }
                }
            }
        }
    }

    override fun onFailure(call: retrofit2.Call<Any?>, t: Throwable) {
        // Failure handling runs on Main; `secondary` is not used.
        CoroutineScope(Dispatchers.Main).launch { runBlock(MoviesFailureHandler(primary as CategoryViewModel, t, null)) }
    }

    override fun onConfirm(bottomSheetDialog: com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog) {
        when (type) {
            27 -> {
                bottomSheetDialog.dismiss()
                val videoStoryActivity = primary as VideoStoryActivity
                videoStoryActivity.isExportRequested = false
                // Logs to the activity's own tag.
                Log.d(videoStoryActivity.logTag, "binding.layoutContent.btnExport: 1")
                ViewUtils.enable(videoStoryActivity.binding.layoutContent.btnBack as ImageButton, true)
                ViewUtils.enable(videoStoryActivity.binding.layoutContent.btnExport as ImageButton, true)
            }
            else -> {
                bottomSheetDialog.dismiss()
            }
        }
    }

    /**
     * Takes no action for any `type`.
     */
    override fun onDiscardTemplate(bottomSheetDialog: com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog) {
        // Nothing to do for this action.
    }

    companion object {
        @JvmStatic
        fun createCropArgs(inputUri: Uri?, outputUri: Uri?): ActionHandler {
            // Type 2 falls into the else branches of the type-based callbacks.
            val handler = ActionHandler(2, false)
            handler.primary = Intent()
            val bundle = Bundle()
            // The slot holds the same Bundle object that the next line fills.
            handler.secondary = bundle
            // These extra keys travel with the Intent that toIntentWithExtras later points at
            // UCropActivity. toIntentWithExtras changes and returns that same Intent object on every call.
            bundle.putParcelable("com.yalantis.ucrop.InputUri", inputUri)
            (handler.secondary as Bundle).putParcelable("com.yalantis.ucrop.OutputUri", outputUri)
            // The handler is ready for toIntentWithExtras.
            return handler
        }
    }

}
