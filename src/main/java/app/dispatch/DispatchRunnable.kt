/*
 * Runs one of several small UI actions chosen by the integer kind, casting the untyped target and
 * payload to the types that kind expects. The kinds forward an intent, close the shared ads dialog
 * once before a callback, launch cropping for a file, measure text to resize a sticker, or hand a
 * sticker view onward. Other kinds do nothing, and wrong types throw ClassCastException.
 */
package app.dispatch

import ads.AdsDialogState
import callback.ActionCallback
import app.core.dispatch.ActionHandler
import app.core.dispatch.ViewUtils
import app.dispatch2.DispatchFunction
import app.sticker.SizeChangeListener
import app.sticker.StickerItemView
import app.sticker.StickerPost
import app.sticker.TextPropertyListener
import app.textresize.TextResizeAction
import app.wrapper.StoriesLaunchAction
import com.brirevio.design.digital.businessadsmaker.navigation.segments.CropFragment
import com.vasundhara.vision.stickerview.AutoResizingTextView
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Runnable that performs one of several small actions, selected by [kind],
 * on the given [target] and [payload].
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (target as StoriesLaunchAction).handleIntent((payload as Intent))
            6 -> {
                val adsDialogState = target as Ref.BooleanRef
                // The shared flag makes the dismissal and callback run at most once even if this
                // runnable is posted repeatedly, and the flag is set before any dialog work.
                if (!adsDialogState.element) {
                    adsDialogState.element = true
                    if (AdsDialogState.dialog != null) {
                        // Dismiss failures are logged and swallowed so the callback still runs,
                        // but then the dialog reference is left uncleared.
                        try {
                            Log.e("AdsConstants", "dismiss:  not null 1")
                            AdsDialogState.dialog?.dismiss()
                            AdsDialogState.dialog = null
                        } catch (e: Exception) {
                            Log.e("AdsConstants", "dismiss:  not null catsh 1")
                        }
                    } else {
                        Log.e("AdsConstants", "dismiss:  is null")
                    }
                    (payload as DispatchFunction).invoke()
                }
            }
            8 -> {
                val file = target as File
                ViewUtils.log("File: " + file.absolutePath)

                val sourceUri = Uri.fromFile(file)
                val cropFragment = payload as CropFragment
                // The destination is the activity's cache directory itself, wrapped as a file URI.
                val externalCacheDir = cropFragment.requireActivity().cacheDir
                val destinationUri = Uri.fromFile(externalCacheDir)

                val builder = ActionHandler.createCropArgs(sourceUri, destinationUri)
                cropFragment.applyCropOptions(builder)

                val hostActivity = cropFragment.requireActivity()
                // The host activity must match request code 69 in onActivityResult.
                hostActivity.startActivityForResult(
                    builder.toIntentWithExtras(hostActivity), 69
                )
            }
            14 -> {
                val self = (target as AutoResizingTextView)
                // This measures at the stored temporary size and fills the payload Rect with the
                // text bounds, and that width then drives the sticker resize posted to the parent.
                self.textPaint?.textSize = self.mTempTextSize
                self.textPaint?.getTextBounds(
                    self.text.toString(),
                    0,
                    self.text.toString().length,
                    payload as Rect
                )
                Log.d(
                    "ATSGSGS",
                    "onMeasureText: ${self.textPaint?.textSize} ${(payload as Rect).width()}"
                )
                (self.parent as StickerItemView).post(
                    StickerPost(
                        (self.parent as StickerItemView),
                        (payload as Rect).width(),
                        0,
                        TextResizeAction(
                            self,
                            (payload as Rect).width(),
                            1
                        )
                    )
                )
            }
            15 -> {
                // This wraps the sticker view in a size-change listener and passes it to the text
                // property listener.
                val textPropertyListener =
                    target as TextPropertyListener
                val stickerPostListener =
                    SizeChangeListener((payload as StickerItemView), 0)
                textPropertyListener(stickerPostListener)
            }
            16 -> {
                // This hands the sticker view straight to the callback.
                val invoke =
                    (target as ActionCallback)
                invoke((payload as StickerItemView))
            }
        }
    }
}
