/*
 * Routes callbacks from a progress observer, an item-selection source and two kinds of dialog
 * listener to one target object. Each callback casts target to the screen it expects, so a
 * mismatched target throws ClassCastException. Progress, success and failure are handed to
 * StoriesActivity's main-thread helper. Item clicks branch on type: the shape screen gets a mask
 * bitmap, the graphic search screen gates the item behind subscription, premium and coin checks,
 * and the recent-images fragment either launches the image picker or hands the chosen image to its
 * host activity. Dialog callbacks dismiss the dialog first and then update the QR or video story
 * screen.
 */
package app.callbacks3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.DialogFragment
import com.brirevio.design.digital.businessadsmaker.MyApplicationClass
import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.dialog.CustomLockDialog
import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentAutoCropFragment
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeActivity
import shape.ShapePair
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.activities.MainQrActivity
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.brirevio.design.digital.businessadsmaker.vasupicker.activity.ImagePickerActivity
import selection.SelectionSource as ItemListener
import app.core.dispatch.ViewUtils
import app.dialog.DismissListener
import app.util2.AppFlags
import app.util2.AppUtils as ScreenLauncher
import progress.ProgressListener as ResultObserver
import pickerconfig.ImagePickerConfig
import pickerconfig.ImagePickerDefaults as ImagePickerMode
import app.picker.ImagePickerSettings
import app.progress.StoriesProgress
import app.qr.QrActivityTask
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import app.ui.callbacks2.AppState
import app.ui.callbacks2.LockDialogListener
import app.ui.callbacks2.StoriesCallback

/**
 * target is cast to a different class in each callback, and type is read only by onItemClick and
 * onDismiss. A caller must therefore pair each instance with the callbacks its target can serve.
 */
open class MultiCallback(
    @JvmField val target: Any,
    @JvmField val type: Int,
) : ResultObserver,
    ItemListener, DismissListener, app.dialog.CustomDialogListener {

    private fun noOp() {}

    /**
     * Runs a StoriesCallback with code 2 through StoriesActivity.runOnMainThread. onFailure does
     * the same with code 3.
     */
    override fun onSuccess() {
        val activity = target as StoriesActivity
        StoriesActivity.runOnMainThread(activity) { StoriesCallback(activity, 2)() }
    }

    /**
     * Task 0 is posted with a 2000 ms delay and task 1 or 2 with a 200 ms delay. Both go on the
     * main looper, so the flag-dependent task runs about 1.8 s before task 0.
     */
    override fun onBottomSheetDismissed(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
        val activity = target as MainQrActivity
        Handler(Looper.getMainLooper()).postDelayed(QrActivityTask(activity, 0), 2000)
        // When AppFlags.enabled is false, the "ActivityOpen" preference is cleared before task 1
        // is posted. When it is true, only task 2 is posted.
        if (!AppFlags.enabled) {
            try {
                val editor: SharedPreferences.Editor = activity.getSharedPreferences(
                    "MySetting", Context.MODE_PRIVATE
                ).edit()
                editor.putBoolean("ActivityOpen", false)
                // commit() writes synchronously and its boolean result is ignored. Any exception
                // is swallowed, so task 1 is still posted after a failed write.
                editor.commit()
            } catch (ignored: Exception) {
            }
            Handler(Looper.getMainLooper()).postDelayed(QrActivityTask(activity, 1), 200)
        } else {
            Handler(Looper.getMainLooper()).postDelayed(QrActivityTask(activity, 2), 200)
        }
    }

    /**
     * Only closes the dialog and leaves the target untouched.
     */
    override fun onConfirm(bottomSheetDialog: com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog) {
        bottomSheetDialog.dismiss()
    }

    override fun onItemClick(position: Int, dark: Any?) {
        // Type 8 expects a GraphicSearchActivity target, 13 the shape screen; every other type
        // expects a RecentAutoCropFragment.
        when (type) {
            13 -> (target as ShapeActivity).let {
                // the picked shape replaces a frame and outlines the picture
                it.shapeBitmap = null
                // The cast to a non-null ShapePair throws on a null dark. That exception escapes,
                // because this branch has no try.
                it.binding.imgMask.setImageBitmap((dark as ShapePair).bitmap)
            }
            8 -> {
                // A nullable cast, so a null dark gets past this line. Only the non-subscribed
                // path later dereferences it.
                val item = dark as GraphicModel?
                val context = target as GraphicSearchActivity
                // Any exception, including the one from item!! on a null item, is caught and
                // logged, and the click does nothing.
                try {
                    ViewUtils.logEvent(
                        "Click", (
                                "JANEDOEEEEE")
                    )
                    // Subscribed users skip the premium and coin checks, and the item is passed on
                    // as is, even when null.
                    if (context.isSubscribed()) {
                        GraphicSearchActivity.handleItemClick(context, item)
                    } else {
                        // Worked cases: premium with coins 50 opens the subscription screen. Coins
                        // 100 shows the lock dialog whether premium or not. Non-premium with coins
                        // 0 is handled directly.
                        if (item!!.is_premium && item.coins != 100) {
                            ScreenLauncher.openSubscriptionScreen(context)
                        } else if (item.coins == 100) {
                            // The dialog's button events go to a LockDialogListener built from
                            // this screen, the item and the clicked position.
                            val unlock_graphic: DialogFragment = CustomLockDialog(
                                "UnLock ", "Get PRO",
                                "Watch Ad to Unlock", DrawableIds.ic_unlock_home, "Watch Video Ad",
                                "Unlock this feature", LockDialogListener(
                                    context, item,
                                    position, 0
                                )
                            )
                            // With cancelling off, a back press or an outside touch cannot close
                            // the dialog, so one of its buttons must be chosen.
                            unlock_graphic.isCancelable = false
                            unlock_graphic.show(context.supportFragmentManager, "")
                            ViewUtils.logEvent("Log is not else", "JANEDOEEEEE")
                        } else {
                            GraphicSearchActivity.handleItemClick(context, item)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("MultiCallback", "onItemClick failed", e)
                }

            }

            else -> {
                val item = dark as GraphicModel?
                val fragment = target as RecentAutoCropFragment
                // Position 0 always launches the picker, and item is ignored there. Every other
                // position acts on the clicked item.
                if (position == 0) {
                    // The three picker branches differ only in the host activity's class. The
                    // final else casts to VideoStoryActivity, so any other host throws.
                    if (fragment.requireActivity() is StoreActivity) {
                        // AppState.pickerOpened is set before the picker starts, so it is already
                        // true when the picker screen runs.
                        AppState.pickerOpened = true
                        val currentActivity = fragment.requireActivity() as StoreActivity
                        val config = ImagePickerConfig()
                        val resources = currentActivity.resources
                        config.multipleMode = true
                        config.folderMode = true
                        // maxSize is set to the largest Int value.
                        config.maxSize = Int.MAX_VALUE
                        config.doneTitle = resources.getString(StringIds.imagepicker_action_done)
                        config.folderTitle = resources.getString(StringIds.imagepicker_title_folder)
                        config.imageTitle = resources.getString(StringIds.imagepicker_title_image)
                        config.limitMessage = resources.getString(StringIds.imagepicker_msg_limit_images)
                        config.pickerMode = ImagePickerMode.DEFAULT
                        config.alwaysShowDoneButton = false
                        config.showCamera = false
                        // The config carries 103, while the launch below uses request code 100.
                        // The host's onActivityResult therefore sees 100.
                        config.requestCode = 103
                        // ImagePickerSettings.selection is shared static state and must be
                        // assigned before the picker activity starts.
                        ImagePickerSettings.selection = AppState.selection
                        val intent2 = Intent(
                            currentActivity, ImagePickerActivity::class.java
                        )
                        // The whole config travels in the intent under the key
                        // "ImagePickerConfig".
                        intent2.putExtra("ImagePickerConfig", config)
                        currentActivity.startActivityForResult(intent2, 100)
                    } else if (fragment.requireActivity() is StoriesActivity) {
                        AppState.pickerOpened = true
                        val currentActivity = fragment.requireActivity() as StoriesActivity
                        val config = ImagePickerConfig()
                        val resources = currentActivity.resources
                        config.multipleMode = true
                        config.folderMode = true
                        config.maxSize = Int.MAX_VALUE
                        config.doneTitle = resources.getString(StringIds.imagepicker_action_done)
                        config.folderTitle = resources.getString(StringIds.imagepicker_title_folder)
                        config.imageTitle = resources.getString(StringIds.imagepicker_title_image)
                        config.limitMessage = resources.getString(StringIds.imagepicker_msg_limit_images)
                        config.pickerMode = ImagePickerMode.DEFAULT
                        config.alwaysShowDoneButton = false
                        config.showCamera = false
                        config.requestCode = 103
                        ImagePickerSettings.selection = AppState.selection
                        val intent2 = Intent(
                            currentActivity, ImagePickerActivity::class.java
                        )
                        intent2.putExtra("ImagePickerConfig", config)
                        currentActivity.startActivityForResult(intent2, 100)
                    } else {
                        AppState.pickerOpened = true
                        val currentActivity = fragment.requireActivity() as VideoStoryActivity
                        val config = ImagePickerConfig()
                        val resources = currentActivity.resources
                        config.multipleMode = true
                        config.folderMode = true
                        config.maxSize = Int.MAX_VALUE
                        config.doneTitle = resources.getString(StringIds.imagepicker_action_done)
                        config.folderTitle = resources.getString(StringIds.imagepicker_title_folder)
                        config.imageTitle = resources.getString(StringIds.imagepicker_title_image)
                        config.limitMessage = resources.getString(StringIds.imagepicker_msg_limit_images)
                        config.pickerMode = ImagePickerMode.DEFAULT
                        config.alwaysShowDoneButton = false
                        config.showCamera = false
                        config.requestCode = 103
                        ImagePickerSettings.selection = AppState.selection
                        val intent2 = Intent(
                            currentActivity, ImagePickerActivity::class.java
                        )
                        intent2.putExtra("ImagePickerConfig", config)
                        currentActivity.startActivityForResult(intent2, 100)
                    }
                } else {
                    // For a store host, a null item leaves the screen as it is. The stories and
                    // video hosts still go back even when item is null.
                    if (fragment.requireActivity() is StoreActivity) {
                        item?.let {
                            val currentActivity = fragment.requireActivity() as StoreActivity
                            // Hands the item's image to the store screen through
                            // finishWithBackground.
                            currentActivity.finishWithBackground(item.image)
                        }
                    } else if (fragment.requireActivity() is StoriesActivity) {
                        item?.let {
                            val currentActivity = fragment.requireActivity() as StoriesActivity
                            // The second argument is true only when AppState.mode is exactly
                            // "replace"; any other mode, including null, gives false.
                            currentActivity.restoreDraftPath(
                                item.image, AppState.mode == "replace"
                            )
                        }
                        val currentActivity = fragment.requireActivity() as StoriesActivity
                        // Runs after the optional restore, so the recent screen closes whether or
                        // not an item was applied.
                        currentActivity.onBackPressed()
                    } else {
                        // Logs under the fragment's className before the video host is used.
                        Log.d(fragment.className, "onItemClick: video")
                        item?.let {
                            val currentActivity = fragment.requireActivity() as VideoStoryActivity
                            // As in the stories branch, the replace flag comes from AppState.mode.
                            currentActivity.addImageSticker(
                                item.image, AppState.mode == "replace"
                            )
                        }
                        val currentActivity = fragment.requireActivity() as VideoStoryActivity
                        currentActivity.onBackPressed()
                    }
                }
            }
        }

    }

    /**
     * Wraps the progress value in a StoriesProgress runnable and runs it through the same
     * main-thread helper as success and failure.
     */
    override fun onProgressChanged(progress: Float) {
        val activity = target as StoriesActivity
        StoriesActivity.runOnMainThread(activity, StoriesProgress(progress, activity))
    }

    /**
     * Only closes the bottom sheet.
     */
    override fun onBottomSheetConfirmed(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
    }

    /**
     * Type 1 does nothing, so it can be used with a target that is not a VideoStoryActivity. Every
     * other type clears dialogShowing on the video screen.
     */
    override fun onDismiss() {
        when (type) {
            1 -> {
            }

            else -> {
                (target as VideoStoryActivity).dialogShowing = false
            }
        }
    }

    override fun onFailure() {
        val activity = target as StoriesActivity
        StoriesActivity.runOnMainThread(activity) { StoriesCallback(activity, 3)() }
    }

    /**
     * Unlike onDismiss, this ignores type and always needs a VideoStoryActivity target.
     */
    override fun onContinue(bottomSheetDialog: com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog) {
        bottomSheetDialog.dismiss()
        (target as VideoStoryActivity).dialogShowing = false
    }

    /**
     * The cast runs outside the try, so a wrong target still throws. Only exceptions from finish()
     * are swallowed.
     */
    override fun onClose(bottomSheetDialog: com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog) {
        bottomSheetDialog.dismiss()
        val application = MyApplicationClass.instance
        val activity: Activity = target as VideoStoryActivity
        try {
            activity.finish()
        } catch (ignored: Exception) {
        }
    }

    override fun onDiscardTemplate(bottomSheetDialog: com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog) {
    }

}
