/*
 * Glide listener for drawable loads whose success and failure callbacks return false for every
 * variant value, so each branch of the variant switch behaves the same and Glide itself updates
 * the target.
 */
package app.search.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener2(val variant: Int) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = when (variant) {
        0 -> {
            val drawable = resource as Drawable?
            false
        }
        1 -> {
            val drawable = resource as Drawable?
            false
        }
        else -> {
            val drawable = resource as Drawable?
            false
        }
    }

    /**
     * Returning false lets Glide carry on with its own failure handling, such as an error
     * drawable, on the target.
     */
    override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = when (variant) {
        0 -> false
        1 -> false
        else -> false
    }
}
