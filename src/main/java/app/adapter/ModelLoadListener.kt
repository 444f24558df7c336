package app.adapter

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel

/**
 * The thumbnail load of an image-list row (kind 3: the free rows with their own ids). Glide puts
 * the image in place either way; a failed load is logged with the row's thumbnail URL.
 */
class ModelLoadListener(
    private val model: ImageDataModel,
    private val kind: Int
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        Log.d("ImageAdepter", "onLoadFailed: ${this.model.thumb_image} ${e?.message}")
        return false
    }
}
