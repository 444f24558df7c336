package editor

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity

/**
 * A picture picked to replace the video editor's selected image sticker (kind 1), or the crop
 * screen's result for it (by its file [Uri]; kind 0: a still picture at most 800 x 800, 1: as it
 * is), loaded: it becomes the sticker's picture and file; with no image sticker selected it is
 * added as a new sticker.
 */
class ReplaceImageTarget(
    private val activity: VideoStoryActivity,
    private val path: String,
    private val kind: Int
) : CustomTarget<Drawable>() {

    constructor(activity: VideoStoryActivity, uri: Uri, kind: Int) : this(activity, uri.path!!, kind)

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
