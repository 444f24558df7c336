/*
 * Glide listener that records in the iv_show_graphic view's tag whether the image load succeeded
 * ("load") or failed ("failed"), so other code can read the outcome from the view.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GraphicLoadListener(
    private val holder: PlaceholderItemHolder,
    private val variant: Int
) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        holder.itemView.findViewById<ImageView>(ViewIds.iv_show_graphic).tag = "load"
        // Returning false leaves Glide's own handling in place, so the resource is still set on
        // the target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        holder.itemView.findViewById<ImageView>(ViewIds.iv_show_graphic).tag = "failed"
        // False here also lets Glide go on with its normal failure handling.
        return false
    }
}
