/*
 * Receives a resource loaded by Glide and hands it to one of four screens chosen by kind: 0
 * resizes a bitmap for FreeHandCropNewActivity and starts its drawing setup, 1 passes a drawable
 * to PaintMainActivity in a coroutine, 2 shows a drawable as a sticker plus a shape mask in
 * ShapeActivity, and any other value stores a bitmap on a ShapeFragment's activity and goes back.
 * The type argument must match the kind, Bitmap for 0 and the default branch and Drawable for 1
 * and 2, because every branch casts resource and target unchecked. The default branch sets
 * ShapeSelection.selectedIndex to -1, which the kind 2 branch turns into a fallback to the first
 * shape.
 */
package app.crop.callbacks

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import app.custombinding.ShapeSelection
import app.paint.callbacks.PaintDrawableCoroutine
import app.task.dispatch.DispatchRunnable
import com.xiaopo.flying.sticker.DrawableSticker as ImageSticker
import com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity.FreeHandCropNewActivity
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeActivity
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeFragment
import com.xiaopo.flying.sticker.crop.StickerView
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * target is the screen or fragment that receives the result, and kind picks the branch. The two
 * must agree, since a target of the wrong type makes the cast in onResourceReady throw
 * ClassCastException.
 */
class CropResourceCallback<T : Any>(val target: Any, val kind: Int) : CustomTarget<T>() {

    override fun onLoadCleared(placeholder: Drawable?) {
        when (kind) {
            0 -> {
            }
            1 -> {
            }
            2 -> {
            }
            else -> {
                // Empty: no cleanup needed.
            }
        }
    }

    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
        when (kind) {
            0 -> {
                // These casts sit before the try block, so a wrong resource or target type throws
                // out of this callback instead of being swallowed.
                val bitmap = resource as Bitmap
                val activity = target as FreeHandCropNewActivity
                activity.scaledBitmap = bitmap
                try {
                    // Bring the bitmap into the 1000..5000 size range before editing
                    if (activity.scaledBitmap!!.width > 5360 || activity.scaledBitmap!!.height > 4000) {
                        // Only the first matching branch runs, and the upper limits differ by
                        // side: 6000×3000 trips the width test and 3000×4500 the height test, both
                        // are scaled with 5000, while 5000×3000 stays unchanged.
                        activity.scaledBitmap = FreeHandCropNewActivity.scaleKeepAspect(
                            activity.scaledBitmap!!,
                            5000
                        )
                    } else if (activity.scaledBitmap!!.width < 1000) {
                        // This is reached only when neither upper limit applies: 800×2000 is
                        // scaled with 1000 here, while 1200×900 falls through to the height test
                        // below.
                        activity.scaledBitmap = FreeHandCropNewActivity.scaleKeepAspect(
                            activity.scaledBitmap!!,
                            1000
                        )
                    } else if (activity.scaledBitmap!!.height < 1000) {
                        activity.scaledBitmap = FreeHandCropNewActivity.scaleKeepAspect(
                            activity.scaledBitmap!!,
                            1000
                        )
                    }
                    // This runs only after scaledBitmap holds its final value. An exception from
                    // the resize, this setup or the call below is caught and discarded by the
                    // empty handler.
                    activity.setupDrawingView()
                    Log.d("EditImageActivity", "onResourceReady: FUNCTION CALLED")
                    activity.autoBackgraoundTras(null)
                } catch (e: Exception) {
                }
            }
            1 -> {
                val drawable = resource as Drawable
                val activity = target as PaintMainActivity
                // GlobalScope is not bound to the activity's lifecycle, and launch without a
                // dispatcher runs PaintDrawableCoroutine on Dispatchers.Default.
                GlobalScope.launch { PaintDrawableCoroutine(activity, drawable) }
            }
            2 -> {
                val drawable = resource as Drawable
                val activity = target as ShapeActivity
                activity.placeholderDrawable = drawable
                val shapeList = activity.shapeList
                if (shapeList != null && !shapeList.isEmpty()) {
                    val imgMask: ImageView = activity.binding.imgMask
                    try {
                        // An out-of-range selectedIndex, such as the -1 set by the default branch,
                        // or a null entry throws here and falls back to the first shape.
                        imgMask.setImageBitmap(shapeList[ShapeSelection.selectedIndex]!!.bitmap)
                    } catch (e: Exception) {
                        imgMask.setImageBitmap(shapeList[0]!!.bitmap)
                    }
                }
                // The field named glideRequestBuilder receives the sticker that wraps the drawable
                // stored above.
                activity.glideRequestBuilder = ImageSticker(activity.placeholderDrawable)
                val sticker = activity.binding.stickerView
                val requestBuilder = activity.glideRequestBuilder!!
                // Before the view has been laid out, adding the sticker is deferred with View.post
                // so that it runs later on the UI thread.
                if (sticker.isLaidOut) {
                    sticker.addSticker(requestBuilder)
                } else {
                    sticker.post(DispatchRunnable(0, sticker, requestBuilder))
                }
                activity.binding.stickerView.invalidate()
                activity.binding.progressBar.visibility = View.GONE
                activity.binding.stickerView.visibility = View.VISIBLE
            }
            else -> {
                val bitmap = resource as Bitmap
                val fragment = target as ShapeFragment
                // requireActivity throws when the fragment is not attached, so a result that
                // arrives after detachment is dropped.
                if (fragment.isAdded) {
                    (fragment.requireActivity() as ShapeActivity).shapeBitmap = bitmap
                    ShapeSelection.selectedIndex = -1
                    (fragment.requireActivity() as ShapeActivity).onBackPressed()
                }
            }
        }
    }
}
