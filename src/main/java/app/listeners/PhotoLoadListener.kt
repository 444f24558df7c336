package app.listeners

import android.graphics.drawable.Drawable
import android.util.Log
import app.adapters.MediaItemHolder
import app.adapters.MyPhotosAdapter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The image load of a saved-work row (kind 1). Glide shows the picture either way; a failed load
 * is logged with the row's position.
 */
class PhotoLoadListener(
    private val kind: Int,
    private val holder: MediaItemHolder,
    private val adapter: MyPhotosAdapter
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
        Log.d("MyPhotosAdapter", "onLoadFailed: ${holder.bindingAdapterPosition} $model ${e?.message}")
        return false
    }
}
