package editor

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity

/**
 * A picture picked to replace the video editor's selected image sticker (kind 1), loaded: it
 * becomes the sticker's picture and file; with no image sticker selected it is added as a new
 * sticker.
 */
class ReplaceImageTarget(
    private val activity: VideoStoryActivity,
    private val path: String,
    private val kind: Int
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val image = activity.getStickerView().currentSticker?.getBaseImageSticker()
        if (image == null) {
            activity.getStickerView().addImage(path, "")
            return
        }
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.loadedPath = path
        image.setImageDrawable(resource)
        (resource as? Animatable)?.start()
        image.onPropertyChanged?.invoke(false, true, path)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
