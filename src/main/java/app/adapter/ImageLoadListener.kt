/*
 * Finishes a MediaAdapter thumbnail load itself as a Glide request listener. On success it clears
 * the item's corrupted flag, sets the bitmap and resets the cell's styling; on failure it flags
 * the item as corrupted and shows a corrupt-file icon on a padded white cell. Mode 0 works on the
 * adapter's images list with ImageHolder and ImageClickListener. Any other mode works on videos
 * with ImageItemHolder and MediaClickListener, matching the modes MediaAdapter passes at bind.
 */
package app.adapter

import android.graphics.Bitmap
import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.adapters.ImageItemHolder
import app.adapters.MediaClickListener

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.brirevio.design.digital.businessadsmaker.vasupicker.model.Media

// Marks a media item as corrupted or not once its thumbnail load finishes
class ImageLoadListener(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val holder: RecyclerView.ViewHolder,
    val mode: Int
) : RequestListener<Bitmap> {

    /**
     * Returning true tells Glide the result is handled here, so this method sets the bitmap on the
     * view rather than the target.
     */
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        when (mode) {
            0 -> {
                val image = resource
                // The adapter must be a MediaAdapter, and position indexes the list it was bound
                // from.
                val currentAdapter = adapter as MediaAdapter
                (currentAdapter.images[position] as Media).isCorrupted = false
                val holder = holder as ImageHolder
                // The click listener gets flag 0 here and 1 in onLoadFailed, in step with the
                // isCorrupted value just set.
                holder.itemView.setOnClickListener(ImageClickListener(currentAdapter, position, 0))
                val imageView = holder.image
                // Background and padding are reset to undo the white 50-pixel frame that
                // onLoadFailed applies.
                imageView.setBackgroundColor(Color.TRANSPARENT)
                imageView.setPadding(0, 0, 0, 0)
                imageView.setImageBitmap(image)
                return true
            }
            else -> {
                val image = resource
                val currentAdapter = adapter as MediaAdapter
                (currentAdapter.videos[position] as Media).isCorrupted = false
                val holder = holder as ImageItemHolder
                holder.itemView.setOnClickListener(MediaClickListener(currentAdapter, position, 0))
                val imageView = holder.image
                imageView.setBackgroundColor(Color.TRANSPARENT)
                imageView.setPadding(0, 0, 0, 0)
                imageView.setImageBitmap(image)
                return true
            }
        }
    }

    /**
     * Returning true keeps Glide from passing the failure on to the target, so the corrupt-file
     * drawable set here is what stays visible.
     */
    override fun onLoadFailed(
        error: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        when (mode) {
            0 -> {
                val currentAdapter = adapter as MediaAdapter
                (currentAdapter.images[position] as Media).isCorrupted = true
                val holder = holder as ImageHolder
                holder.itemView.setOnClickListener(ImageClickListener(currentAdapter, position, 1))
                holder.image.setBackgroundColor(Color.WHITE)
                holder.image.setImageDrawable(ContextCompat.getDrawable(currentAdapter.activity, R.drawable.corrupt_file_black))
                holder.image.setPadding(50, 50, 50, 50)
                return true
            }
            else -> {
                val currentAdapter = adapter as MediaAdapter
                (currentAdapter.videos[position] as Media).isCorrupted = true
                val holder = holder as ImageItemHolder
                holder.itemView.setOnClickListener(MediaClickListener(currentAdapter, position, 1))
                holder.image.setBackgroundColor(Color.WHITE)
                // This branch requires the adapter's activity to be a StoreActivity.
                holder.image.setImageDrawable(ContextCompat.getDrawable(currentAdapter.activity as StoreActivity, R.drawable.corrupt_file_black))
                holder.image.setPadding(50, 50, 50, 50)
                return true
            }
        }
    }
}
