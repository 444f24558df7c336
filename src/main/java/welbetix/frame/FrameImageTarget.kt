/*
 * Receives Glide bitmaps for one frame card in two stages, picked by which constructor is used.
 * Stage 1 gets the shared 200x200 preview from FrameAdapter, puts it in ivImage and starts a
 * second, disk-cached load of imageModel.image into a new stage 0 target for the same holder.
 * Stage 0 draws that bitmap as the destination over a decoded drawable with SRC_OUT in
 * DrawPorterDuffView, clears the card background, sets adapter.imageLoaded and shows the premium
 * badge for PREMIUM items. A stage 0 target is therefore only created after stage 1 has delivered.
 */
package welbetix.frame

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.brirevio.design.digital.businessadsmaker.R
import app.core.dispatch.show
import app.update.SubscriptionType
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.welbetix.DrawPorterDuffView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.load.engine.DiskCacheStrategy

class FrameImageTarget : CustomTarget<Bitmap> {

    val holder: FrameViewHolder
    val imageModel: ImageDataModel
    val adapter: FrameAdapter
    /**
     * Holds 1 for the preview stage and 0 for the mask stage. The two constructors take the same
     * arguments in a different order, so FrameImageTarget(holder, model, adapter) gives 1 and
     * FrameImageTarget(adapter, holder, model) gives 0.
     */
    val type: Int

    // Shows the frame preview, then loads the mask image.
    constructor(
        holder: FrameViewHolder,
        imageModel: ImageDataModel,
        adapter: FrameAdapter

        ) {
        this.type = 1
        this.holder = holder
        this.imageModel = imageModel
        this.adapter = adapter
    }

    // Applies the loaded mask image to the frame preview.
    constructor(
        adapter: FrameAdapter,
        holder: FrameViewHolder,
        imageModel: ImageDataModel
    ) {
        this.type = 0
        this.adapter = adapter
        this.holder = holder
        this.imageModel = imageModel
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        when (type) {
            0 -> {
                // Kotlin's error() throws IllegalStateException, so the log below runs only when
                // the cleared placeholder is null.
                if (placeholder != null) error(placeholder.toString())
                Log.d(adapter.logTag, "onLoadCleared maskImage: null")
            }

            else -> Unit
        }
    }
    private fun clearPlaceholder(drawable: Drawable) {

    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

        when (type) {

            0 -> {
                Log.d(adapter.logTag, "onResourceReady maskImage: $resource")

                holder.itemView.findViewById<DrawPorterDuffView>(R.id.drawPorterDuff).apply {
                    srcBitmap = BitmapFactory.decodeResource(
                        adapter.context.resources,
                        R.drawable.ic_bg_new_shape
                    )
                    dstBitmap = resource
                    // postInvalidate only queues the redraw, so the mode set just below still
                    // applies to that draw.
                    postInvalidate()

                }
                holder.itemView.findViewById<DrawPorterDuffView>(R.id.drawPorterDuff)
                    .mode = PorterDuff.Mode.SRC_OUT
                holder.itemView.findViewById<ImageView>(R.id.ivImage).visibility = View.VISIBLE
                holder.itemView.findViewById<CardView>(R.id.cardView)
                    .setCardBackgroundColor(Color.TRANSPARENT)

                // This is the only place imageLoaded is set, and it happens after the mask stage
                // has drawn.
                adapter.imageLoaded = true
                when (imageModel.subType) {
                    SubscriptionType.PREMIUM -> holder.itemView.findViewById<View>(R.id.iv_permium)
                        .show()
                    SubscriptionType.FREE -> Unit
                    else -> Unit
                }


            }

            else -> {
                val bitmap: Bitmap = resource
                holder.itemView.findViewById<ImageView>(R.id.ivImage).setImageBitmap(bitmap)

                val requestBuilder = Glide.with(holder.itemView.context)
                    .asBitmap()
                    .load(imageModel.image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL) as RequestBuilder<Bitmap>
                // The new target keeps the same holder and model, so the mask lands in the card
                // this preview was bound to.
                requestBuilder.into(FrameImageTarget(adapter, holder, imageModel))

            }
        }
    }
}
