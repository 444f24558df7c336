package stories

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity

/**
 * A picture picked for the selected image sticker (a store graphic, a cropped or shaped picture),
 * loaded: it replaces the sticker's picture, keeping the sticker's place, and remembers its file
 * and its frame shape's position ([shapePosition]). With no image sticker selected, the picture
 * is added as a new sticker instead.
 */
open class ImageStickerTarget(
    protected val activity: StoriesActivity,
    protected val path: String,
    protected val categoryName: String,
    private val shapePosition: Int
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val image = activity.getStickerView().currentSticker?.getBaseImageSticker()
        if (image == null) {
            activity.getStickerView().addImage(path, categoryName)
            return
        }
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.loadedPath = path
        image.shapePosition = shapePosition
        image.setImageDrawable(resource)
        (resource as? Animatable)?.start()
        image.onPropertyChanged?.invoke(false, true, path)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
