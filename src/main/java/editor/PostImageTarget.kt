package editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.ImageView
import java.util.WeakHashMap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.PostImage

/**
 * A template's photo slot (its post image): kind 0 is the slot's shape, kind 1 the photo put in
 * it. Whichever loads second, the slot's picture on the page (the view with the slot's imageId)
 * becomes the photo cropped to fill the slot and cut to the shape; a photo without a shape shows
 * as it is.
 */
class PostImageTarget(
    private val activity: StoriesActivity,
    private val postItem: PostImage,
    private val kind: Int
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val slot = activity.binding.storyContent.canvasView.findViewById<ImageView>(postItem.imageId) ?: return
        val parts = loaded.getOrPut(slot) { arrayOfNulls(2) }
        parts[if (kind == 0) 0 else 1] = resource
        val photo = parts[1] ?: return
        val shape = parts[0]
        if (shape == null || slot.width <= 0 || slot.height <= 0) {
            slot.setImageDrawable(photo)
            return
        }
        slot.setImageBitmap(compose(photo, shape, slot.width, slot.height))
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    private fun compose(photo: Drawable, shape: Drawable, width: Int, height: Int): Bitmap {
        val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        // The photo fills the slot (centre crop).
        val pw = photo.intrinsicWidth.takeIf { it > 0 } ?: width
        val ph = photo.intrinsicHeight.takeIf { it > 0 } ?: height
        val scale = maxOf(width.toFloat() / pw, height.toFloat() / ph)
        val dw = (pw * scale).toInt()
        val dh = (ph * scale).toInt()
        photo.bounds = Rect((width - dw) / 2, (height - dh) / 2, (width - dw) / 2 + dw, (height - dh) / 2 + dh)
        photo.draw(canvas)
        // Only what lies under the shape is kept.
        val mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        shape.bounds = Rect(0, 0, width, height)
        shape.draw(Canvas(mask))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
        canvas.drawBitmap(mask, 0f, 0f, paint)
        mask.recycle()
        return out
    }

    private companion object {
        /** The shape (0) and photo (1) loaded so far, per slot view. */
        val loaded = WeakHashMap<ImageView, Array<Drawable?>>()
    }
}
