package story

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity

/**
 * The crop screen's result for the video editor, loaded (kind 0: a still picture at most
 * 800 x 800, 1: as it is): it becomes the selected image sticker's picture and file, or a new
 * sticker when none is selected.
 */
class CroppedImageTarget(
    private val activity: VideoStoryActivity,
    private val uri: Uri,
    private val kind: Int
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val path = uri.path ?: return
        val image = activity.getStickerView().currentSticker?.getBaseImageSticker()
        if (image == null) {
            activity.getStickerView().addImage(path, "")
            return
        }
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.loadedPath = path
        image.setImageDrawable(resource)
        image.onPropertyChanged?.invoke(false, true, path)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
