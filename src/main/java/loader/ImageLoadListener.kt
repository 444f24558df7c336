package loader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The end of a tile's picture load in a picture grid: a loaded tile is tagged "load" (taps on it
 * are acted on, as on the camera tile), a failed one "failed". Glide still shows the picture or
 * the error drawable. [kind] is the grid the tile belongs to (2: the gallery's pictures).
 */
class ImageLoadListener(
    private val imageView: ImageView,
    private val kind: Int
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        imageView.tag = "load"
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        imageView.tag = "failed"
        return false
    }
}
