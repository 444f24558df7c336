/*
 * Shows a grid of images, where a special path draws a camera tile and any other path is loaded
 * through Glide. Diffing uses the shared DIFF_CALLBACK. Each bound row gets the image, the
 * LockDialogHandler and its position in the binding. The image view is then set up in one of two
 * styles. Holders are recycled, so each branch resets the view properties that the other branch
 * changes.
 */
package app.gallery.adapter

import adapter.ItemDiffCallback
import adapter.SelectionObserver
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.ui.binding.ItemLayoutImageBinding
import app.ui.callbacks2.LockDialogHandler
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.gallery.model.Image
import loader.ImageLoadListener

class ImageAdapter(listener: LockDialogHandler) :
    ListAdapter<Image, ImageViewHolder>(DIFF_CALLBACK) {
    /**
     * It is nullable only in declaration, because the constructor always passes a non-null
     * handler.
     */
    private val listener: LockDialogHandler? = listener


    private val count by SelectionObserver(this, 9)


    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = getItem(position)


        val binding = holder.binding
        binding.image = item

        binding.listener = listener
        binding.position = position

        val selectedCount = count

        val ivImageShow = binding.ivImageShow

        val url: String? = item.path


        // When the path is null, neither branch runs and the recycled view keeps whatever it
        // showed last.
        if (url != null) {
            // "0" marks the camera tile at the start of the grid
            if (url == "0") {
                ivImageShow.setBackgroundColor(
                    ContextCompat.getColor(
                        ivImageShow.context, R.color.colorAccent
                    )
                )
                // Cancels any Glide request still pending on this recycled view, so a late photo
                // load cannot replace the camera icon.
                Glide.with(ivImageShow.context).clear(ivImageShow)
                ivImageShow.setImageResource(R.drawable.ic_camera)
                ivImageShow.scaleType = ImageView.ScaleType.FIT_CENTER
                ivImageShow.tag = "load"

                // The padding comes from the square22 dimension resource and is converted to whole
                // pixels by truncation.
                val padding =
                    ivImageShow.context.resources.getDimension(R.dimen.square22).toInt()
                ivImageShow.setPadding(padding, padding, padding, padding)

            } else {
                // These three lines undo the camera tile's fit scaling, padding and accent
                // background that a recycled holder may still carry.
                ivImageShow.scaleType = ImageView.ScaleType.CENTER_CROP
                ivImageShow.setPadding(0, 0, 0, 0)
                ivImageShow.setBackgroundColor(Color.parseColor("#f1f4fd"))
                // Glide decodes the image at 300 by 300 pixels to keep grid memory low, and shows
                // ic_corrupted if loading fails.
                Glide.with(ivImageShow.context)
                    .load(url)
                    .override(300, 300)
                    .error(R.drawable.ic_corrupted)
                    .listener(ImageLoadListener(ivImageShow, 2))
                    .into(ivImageShow)

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            ItemLayoutImageBinding.inflate(
                LayoutInflater.from(parent.context)
            )

        )
    }


    companion object {
        private val DIFF_CALLBACK = ItemDiffCallback(17) as androidx.recyclerview.widget.DiffUtil.ItemCallback<Image>
    }

}
