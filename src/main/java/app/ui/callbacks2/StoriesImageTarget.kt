/*
 * Glide target that puts a loaded image into the current sticker's edit layer of the stories
 * screen. kind 0 expects a Drawable, which is scaled to the layer's size with BitmapScaler. Any
 * other kind expects a ready Bitmap and uses it as is. Both paths record the URI path on the
 * layer, set the bitmap, copy blurImage into blur, fire onPropertyChanged, and then clear
 * AppState.pendingPath.
 */
package app.ui.callbacks2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import imaging.BitmapScaler
import database.DatabaseProvider

class StoriesImageTarget(
    private val activity: StoriesActivity,
    private val uri: Uri,
    private val kind: Int
) : CustomTarget<Any>() {

    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        when (kind) {
            0 -> {
                // The cast throws if a kind 0 request delivers anything other than a Drawable.
                val drawable = resource as Drawable
                val s = activity

                if (s.currentSticker.editLayer != null) {
                    (s.currentSticker.editLayer as? ImageView)
                        ?.scaleType = ImageView.ScaleType.FIT_CENTER
                }

                // uri.path!! throws when the URI has no path, before the layer is changed.
                s.currentSticker.editLayer?.loadedPath = uri.path!!

                // The width and height are null when the layer is not a View, and BitmapScaler
                // then receives nulls.
                val bitmap = BitmapScaler.scaleTo(
                    drawable,
                    (s.currentSticker.editLayer as? View)?.width,
                    (s.currentSticker.editLayer as? View)?.height
                )

                android.util.Log.d(
                    s.screenTag,
                    "onResourceReadyposition: ${DatabaseProvider.positionTag}"
                )

                s.currentSticker.editLayer?.setImageBitmap(bitmap)
                // blurImage!! throws if a layer exists but its blurImage is null. When the layer
                // itself is null, the whole assignment is skipped.
                s.currentSticker.editLayer?.blur =
                    s.currentSticker.editLayer?.blurImage!!

                s.currentSticker.editLayer?.blur =
                    s.currentSticker.editLayer?.blurImage!!

                // The listener receives false, true and the loaded path, after the bitmap has been
                // set.
                s.currentSticker.editLayer?.onPropertyChanged?.invoke(
                    false,
                    true,
                    uri.path!!
                )

                // pendingPath is cleared only after a successful load. A failed load leaves it
                // set.
                AppState.pendingPath = ""
            }

            else -> {
                // Unlike kind 0, the bitmap is not rescaled to the layer size.
                val bitmap = resource as Bitmap
                val s = activity

                if (s.currentSticker.editLayer != null) {
                    (s.currentSticker.editLayer as? ImageView)
                        ?.scaleType = ImageView.ScaleType.FIT_CENTER
                }

                s.currentSticker.editLayer?.loadedPath = uri.path!!

                android.util.Log.d(
                    s.screenTag,
                    "onResourceReady: ${s.currentSticker.editLayer?.blurImage}"
                )

                s.currentSticker.editLayer?.setImageBitmap(bitmap)
                s.currentSticker.editLayer?.blur =
                    s.currentSticker.editLayer?.blurImage!!

                s.currentSticker.editLayer?.onPropertyChanged?.invoke(
                    false,
                    true,
                    uri.path!!
                )

                AppState.pendingPath = ""
            }
        }
    }

    /**
     * Nothing is released here. The bitmap stays with the edit layer after the target is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
