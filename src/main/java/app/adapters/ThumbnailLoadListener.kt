/*
 * Reacts to a thumbnail load in an ImageListAdapter row by setting the row's badges. Branch 0,
 * used for FREE rows, shows the lock and hides the premium badge. Branch 1, used for PREMIUM rows,
 * does the reverse. Both show iv_video_icon1 only when the model's type is "video", ignoring case.
 * Every path returns false, so Glide still puts the drawable or error result into the target
 * itself.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.util.Log
import app.core.dispatch.ViewUtils
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import logging.LogHelper
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel

class ThumbnailLoadListener(
    val model: ImageDataModel,
    val holder: ViewHolder,
    val branch: Int
) : RequestListener<Drawable> {

    /**
     * model_ is Glide's load model, which is separate from the ImageDataModel field named model
     * that the badges read.
     */
    override fun onResourceReady(
        resource: Drawable,
        model_: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return when (branch) {
            0 -> {
                // The badges depend only on model, not on the loaded drawable.
                val item = resource as Drawable?


                if (model.type.lowercase() == "video") {
                    ViewUtils.show(holder.itemView.findViewById(R.id.iv_video_icon1))
                } else {
                    ViewUtils.hide(holder.itemView.findViewById(R.id.iv_video_icon1))
                }
                ViewUtils.hide(holder.itemView.findViewById(R.id.iv_permium))
                ViewUtils.show(holder.itemView.findViewById(R.id.clLock))

                false
            }

            else -> {
                val dataModel = resource as Drawable?

                Log.d("ImageAdepter", "onResourceReady: done dana done ${model.thumb_image}")

                if (model.type.lowercase() == "video") {
                    ViewUtils.show(holder.itemView.findViewById(R.id.iv_video_icon1))
                } else {
                    ViewUtils.hide(holder.itemView.findViewById(R.id.iv_video_icon1))
                }

                ViewUtils.show(holder.itemView.findViewById(R.id.iv_permium))
                ViewUtils.hide(holder.itemView.findViewById(R.id.clLock))
                false
            }
        }
    }

    override fun onLoadFailed(
        exception: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide go on to show any error placeholder set on the request. Only
        // branch 1 logs the failure, with the thumbnail URL and exception details.
        return when (branch) {
            0 -> {
                false
            }

            else -> {
                LogHelper.logWithPrefix("onLoadFailed: ", this.model.thumb_image, "ImageAdepter")
                Log.d(
                    "ImageAdepter",
                    "onLoadFailed: ${exception?.cause} ${exception?.message} ${exception?.stackTrace}"
                )
                false
            }
        }
    }
}
