/*
 * Routes callbacks from bottom sheets, a list selection and a purchase-restore call to the screen
 * objects passed in as primary and secondary. Each callback casts those two fields to the types it
 * expects, so one instance only fits the callbacks its caller wires it to. Story-screen callbacks
 * reset editing flags, and may snapshot the canvas to a PNG draft before finishing. The crop
 * callback masks the original picture and hands the result to BitmapHolder. The purchase callbacks
 * set the premium flag or show an error task, and always call the completion lambda.
 */
package app.core.dispatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.brirevio.design.digital.businessadsmaker.MyApplicationClass
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity.FreeHandCropNewActivity
import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog
import com.brirevio.design.digital.businessadsmaker.qrGenerator.QrCodeActivity
import com.brirevio.design.digital.businessadsmaker.widgets.cprogress.ProgressWheel
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

import crop.CropDoneTask

import app.dialog.CustomDialogListener as DialogListener
import app.core.dispatch.ViewUtils as Extensions

import holder.BitmapHolder

import java.io.File
import java.io.FileOutputStream

import kotlin.jvm.internal.Ref

import layouts.StoriesContentBinding

import app.dialog.DismissListener as PaintDialogListener

import bus.AppBus as PurchasePreferences

import purchase.PurchaseUiTask

import app.adapters.PositionSelectionCallback as OnPositionSelectedListener

import stories.ExitStoryTask
import stories.SaveDraftTask

/**
 * kind is read only by onDismiss, where 7 makes it a no-op; z is never read. The types of primary
 * and secondary depend on the callback, for example an Activity and a () -> Unit for the purchase
 * callbacks.
 */
class ActionDispatcher(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?,
    z: Boolean
) : OnPositionSelectedListener, ReceiveCustomerInfoCallback, PaintDialogListener,
    DialogListener {


    /**
     * The layout argument is not stored. Only the container and wheel are kept, with kind fixed at
     * 21.
     */
    constructor(layout: ConstraintLayout, container: FrameLayout, progressWheel: ProgressWheel) : this(
        21,
        container,
        progressWheel,
        false
    )

    override fun onConfirm(
        bottomSheetDialog: com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog
    ) {
        Log.d("Dialog", "onNegative: click")
        bottomSheetDialog.dismiss()
        (primary as StoriesActivity).hasPendingUpdate = false
    }

    override fun onPositionSelected(i: Int) {
        // secondary must hold numbers indexed like the list positions. For example, with [10, 20,
        // 30] and i = 1, selectedValue becomes 20. An index out of range throws.
        val intValue = ((secondary as ArrayList<*>)[i] as Number).toInt()
        (primary as QrCodeActivity).selectedValue = intValue
    }

    /**
     * Premium is granted when there is any active subscription or any active entitlement. In both
     * granted paths the lambda runs, the result is set to -1 (RESULT_OK) and the screen goes back.
     * Otherwise the lambda runs and UI task 1 is posted to the UI thread.
     */
    override fun onReceived(customerInfo: CustomerInfo) {
        Extensions.log("restorePurchases ".plus(customerInfo), "onRevenueCatPurchased")
        val activeSubscriptions = customerInfo.activeSubscriptions
        val onFinished = secondary as () -> Unit
        val activity = primary as Activity
        if (activeSubscriptions.isEmpty()) {
            val entitlements = customerInfo.entitlements
            // Entitlements are null-checked at each level, so a missing map counts the same as an
            // empty one.
            if (entitlements == null || entitlements.active == null || entitlements.active.isEmpty()) {
                onFinished.invoke()
                activity.runOnUiThread(PurchaseUiTask(activity, 1))
            } else {
                PurchasePreferences.setPremium(activity, true)
                onFinished.invoke()
                activity.setResult(-1)
                activity.onBackPressed()
            }
            return
        }
        PurchasePreferences.setPremium(activity, true)
        onFinished.invoke()
        activity.setResult(-1)
        activity.onBackPressed()
    }

    override fun onContinue(bottomSheetDialog: com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog) {
        bottomSheetDialog.dismiss()
    }

    override fun onBottomSheetDismissed(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
    }

    /**
     * primary must be the crop activity with progressDialog, cropView and originalBitmap set,
     * because the !! casts throw otherwise. The view in secondary stays disabled on the success
     * path. The failure branch re-enables doneButton instead.
     */
    override fun onBottomSheetConfirmed(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
        val activity = primary as FreeHandCropNewActivity
        val dialog = activity.progressDialog!!
        dialog.show()
        (secondary as View).isEnabled = false
        val cropView = activity.cropView!!
        val newBitmap = cropView.newBitmap
        var bitmap: Bitmap? = null
        if (newBitmap != null) {
            // These calls only request collection before a full-size ARGB_8888 bitmap (4 bytes per
            // pixel) is allocated.
            System.gc()
            Runtime.getRuntime().gc()
            Runtime.getRuntime().freeMemory()
            bitmap = Bitmap.createBitmap(newBitmap.width, newBitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Flag 1 is ANTI_ALIAS_FLAG.
            val paint = Paint(1)
            // With DST_IN, the original already on the canvas is kept only where the mask has
            // alpha. A mask pixel with alpha 0 leaves that pixel transparent, and alpha 255 keeps
            // the original's colour.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            val original = activity.originalBitmap!!
            // The mask has the marking view's size, the original the loaded picture's: the
            // original is drawn scaled to the mask.
            canvas.drawBitmap(original, null, android.graphics.Rect(0, 0, newBitmap.width, newBitmap.height), null)
            // This must come after the original is drawn, because DST_IN masks whatever is already
            // on the canvas.
            canvas.drawBitmap(newBitmap, 0.0f, 0.0f, paint)
            paint.xfermode = null
        }
        // A null here, when the crop view has no mask, sends control to the failure branch below.
        BitmapHolder.bitmap = bitmap
        activity.prepareResult()
        Log.d("EditImageActivity", "onclickDone: " + activity.prepareResult())
        if (BitmapHolder.bitmap != null) {
            // The progress dialog stays up during the 1500 ms delay, and CropDoneTask then runs
            // with code 5 on the main thread.
            Handler(Looper.getMainLooper()).postDelayed(CropDoneTask(activity, 5), 1500L)
        } else {
            val progressDialog = activity.progressDialog!!
            progressDialog.dismiss()
            activity.doneButton.isEnabled = true
            Toast.makeText(activity, activity.getString(R.string.please_try_again), 0).show()
        }
    }

    /**
     * For any kind other than 7, primary must be a StoriesActivity. Its pending-update flag is
     * cleared and its actionView is set back with state true.
     */
    override fun onDismiss() {
        when (kind) {
            7 -> return
            else -> {
                Log.d("Dialog", "onDismiss: click")
                val activity = primary as StoriesActivity
                activity.hasPendingUpdate = false
                val binding = activity.binding
                Extensions.setViewState((binding.content as StoriesContentBinding).actionView, true)
            }
        }
    }

    /**
     * The error UI task (code 2) is posted to the UI thread before the completion lambda runs. The
     * lambda is called directly on the callback's thread.
     */
    override fun onError(error: PurchasesError) {
        Extensions.log("onRevenueCatPurchased", "Error--> " + error)
        val activity = primary as Activity
        activity.runOnUiThread(PurchaseUiTask(activity, 2))
        (secondary as () -> Unit).invoke()
    }

    /**
     * When a draft is being edited, the activity finishes without starting ExitStoryTask.
     * Otherwise that task is launched on the IO dispatcher in the activity's lifecycleScope, and
     * isClosing is set before the sheet is dismissed and the activity finishes.
     */
    override fun onClose(bottomSheetDialog: com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog) {
        Log.d("Dialog", "onPositive: click")
        val activity = primary as StoriesActivity
        if (activity.isEditingDraft) {
            bottomSheetDialog.dismiss()
            activity.finish()
            return
        }
        activity.lifecycleScope.launch(Dispatchers.IO, block = ExitStoryTask(activity, null))
        activity.isClosing = true
        bottomSheetDialog.dismiss()
        val app = MyApplicationClass.instance
        try {
            activity.finish()
        } catch (exception: Exception) {
        }
    }

    /**
     * A snapshot is attempted only when secondary equals the localized draft string and the story
     * has changes. Either way, the sheet is then dismissed, and the activity finishes unless a
     * draft is being edited.
     */
    override fun onDiscardTemplate(bottomSheetDialog: com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog) {
        val activity = primary as StoriesActivity
        Log.d("Dialog", "onDraft: " + activity.isEditingDraft)
        val string = activity.getString(R.string.draft)
        if ((secondary as String) == string) {
            activity.saveDraft = false
            Log.d(activity.tag, "saveDraft: false")
            if (activity.hasChanges) {
                if (activity.saveDraft) {
                    activity.saveDraft = false
                } else {
                    try {
                        // The overlay is reset and the selection cleared first, so captureLayout
                        // is drawn in that state.
                        Extensions.resetView((activity.binding.content as StoriesContentBinding).overlayView)
                        activity.editor.clearSelection()
                        val width = (activity.binding.content as StoriesContentBinding).captureLayout.width
                        // A zero width or height, for example before layout, makes createBitmap
                        // throw. The catch below handles that.
                        val bitmap = Bitmap.createBitmap(
                            width,
                            (activity.binding.content as StoriesContentBinding).captureLayout.height,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        (activity.binding.content as StoriesContentBinding).captureLayout.draw(canvas)
                        // The file is held in an ObjectRef so that SaveDraftTask receives the same
                        // reference.
                        val fileRef = Ref.ObjectRef<File>()
                        val cacheDir = activity.cacheDir
                        val folderName = activity.getString(R.string.app_name)
                        // Drafts go into a cache subfolder named after the app, which is created
                        // on first use.
                        val folder = File(cacheDir, folderName)
                        if (!folder.exists()) {
                            folder.mkdirs()
                        }
                        val outputFile: File
                        // A file is named from the image name plus the current milliseconds, for
                        // example promo_<millis>.png, or from the milliseconds alone when there is
                        // no imageData.
                        if (activity.imageData != null) {
                            val absolutePath = folder.absolutePath
                            val separator = File.separator
                            val imageData = activity.imageData!!
                            val path = absolutePath + separator + imageData.name + "_" + System.currentTimeMillis() +
                                    ".png"
                            outputFile = File(path)
                        } else {
                            val path = folder.absolutePath + File.separator + System.currentTimeMillis() + ".png"
                            outputFile = File(path)
                        }
                        fileRef.element = outputFile
                        val target = fileRef.element
                        val stream = FileOutputStream(target)
                        // The PNG is written at quality 100 and the stream is closed before
                        // SaveDraftTask is launched in GlobalScope. A later step that throws
                        // leaves the stream open.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        stream.close()
                        GlobalScope.launch(block = SaveDraftTask(activity, fileRef, bitmap, null))
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        Toast.makeText(activity, activity.getString(R.string.please_try_again), 0).show()
                        bottomSheetDialog.dismiss()
                        return
                    }
                }
            }
        }
        if (activity.isEditingDraft) {
            bottomSheetDialog.dismiss()
            return
        }
        bottomSheetDialog.dismiss()
        val app = MyApplicationClass.instance
        try {
            activity.finish()
        } catch (exception: Exception) {
        }
    }


}
