/*
 * Glide listener for GraphicAdapter2 images that records how each load ended in the
 * iv_show_graphic view's tag: "failed" on error and "load" on success.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brirevio.design.digital.businessadsmaker.R

class GraphicLoadListener2(
    val holder: OwnedItemHolder2,
    val kind: Int
) : RequestListener<Drawable> {

    /**
     * Kind 0 also logs the exception; both kinds tag the view the same way.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        return when (kind) {

            0 -> {
                Log.d("TAG", "onLoadFailed: onLoadFailed - $e")
                holder.itemView.findViewById<ImageView>(R.id.iv_show_graphic).tag =
                    "failed"
                // Returning false lets Glide go on with its own failure handling, such as showing
                // an error drawable if one was set.
                false
            }

            else -> {
                holder.itemView.findViewById<ImageView>(R.id.iv_show_graphic).tag =
                    "failed"
                false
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
        return when (kind) {

            0 -> {
                holder.itemView.findViewById<ImageView>(R.id.iv_show_graphic).tag =
                    "load"
                // False again, so Glide still sets the drawable on the target; returning true
                // would leave the view unchanged.
                false
            }

            // Same handling as kind 0
            else -> {
                holder.itemView.findViewById<ImageView>(R.id.iv_show_graphic).tag =
                    "load"
                false
            }
        }
    }
}
