/*
 * Shows a grid of media thumbnails in one of two modes. Mode 0 binds images with a selection
 * marker driven by Selection.index; any other mode binds videos without one. The caller must set
 * activity, images and videos before the list is laid out, because they are lateinit. Each bind
 * starts a Glide bitmap load whose ImageLoadListener writes back the item's corrupted flag and
 * fills the cell.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.adapters.ImageItemHolder

import com.bumptech.glide.Glide
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.brirevio.design.digital.businessadsmaker.vasupicker.model.Media

import app.selection.Selection

class MediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    val viewType: Int
    var tag: Any? = null
    lateinit var images: List<*>
    lateinit var videos: List<*>
    lateinit var activity: Activity

    constructor(viewType: Int) : super() {
        this.viewType = viewType
    }

    /** A pick was made: the grid redraws, so the mark moves to the picked cell. */
    fun finishSelection() {
        // Selection.index must already hold the new pick, since each bind compares it with the row
        // position.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = when (viewType) {
        // Both modes count rows from videos, so in mode 0 images needs at least as many entries as
        // videos for the bind's index to stay in range.
        0 -> (videos as ArrayList<*>).size
        else -> videos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val imageHolder = holder as ImageHolder
                // Non-recyclable holders stay tied to their row, which matters because the load
                // listener fills the holder it was given for this position.
                imageHolder.setIsRecyclable(false)
                if (Selection.index == position) {
                    imageHolder.selectImage.setVisibility(View.VISIBLE)
                } else {
                    // INVISIBLE rather than GONE keeps the marker's space in the layout.
                    imageHolder.selectImage.setVisibility(View.INVISIBLE)
                }
                Glide.with(activity)
                    .asBitmap()
                    .load((images[position] as Media).uri)
                    .listener(ImageLoadListener(this, position, imageHolder, 0))
                    .placeholder(R.drawable.place_holder_photo)
                    .into(imageHolder.image)
            }
            else -> {
                val itemHolder = holder as ImageItemHolder
                itemHolder.setIsRecyclable(false)
                // This mode requires activity to be a StoreActivity and hands the listener mode 1,
                // its videos branch.
                Glide.with(activity as StoreActivity)
                    .asBitmap()
                    .load((videos[position] as Media).uri)
                    .listener(ImageLoadListener(this, position, itemHolder, 1))
                    .placeholder(R.drawable.place_holder_photo)
                    .into(itemHolder.image)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (this.viewType) {
        0 -> {
            val view = LayoutInflater.from(activity).inflate(R.layout.layout_image, parent, false)
            ImageHolder(view).apply {
                // Each !! throws NullPointerException if the layout lacks ivImage or
                // ivSelectImage.
                image = view.findViewById(R.id.ivImage)!!
                selectImage = view.findViewById(R.id.ivSelectImage)!!
            }
        }
        else -> {
            val view = LayoutInflater.from(activity as StoreActivity)
                .inflate(R.layout.graphics_gallery_layout_image, parent, false)
            ImageItemHolder(view).apply {
                image = view.findViewById(R.id.ivImage)!!
            }
        }
    }
}
