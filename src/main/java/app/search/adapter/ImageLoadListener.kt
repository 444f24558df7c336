/*
 * Glide request listener that switches the adapter binding's imageView placeholder once an image
 * arrives. Kind 0 hides the placeholder and any other kind shows it. Both callbacks return false,
 * so Glide still applies its own default handling to the target after this code runs.
 */
package app.search.adapter

import app.core.dispatch.hidePlaceholder
import app.core.dispatch.showPlaceholder
import com.bumptech.glide.load.engine.GlideException
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
    private val adapter: MediaSearchAdapter,
    private val kind: Int
) : RequestListener<Drawable> {
    override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Every kind returns false on failure, so the placeholder stays as it was and Glide
        // handles the error on the target itself.
        when(kind){
            0->{
                return false
            }

            else ->{
                return false
            }
        }

    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // adapter.binding is read when the callback fires, not when the listener is built.
        when(kind){
            0->{
                adapter.binding.imageView.hidePlaceholder()
            }

            else->{
                adapter.binding.imageView.showPlaceholder()
            }
        }

        return false
    }
}
