package app.gallery.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FolderItemBinding
import app.ui.binding.ItemLayoutImageBinding

/** A folder row of [AlbumAdapter]. */
class AlbumViewHolder(val binding: FolderItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A picture tile of [ImageAdapter]. */
class ImageViewHolder(val binding: ItemLayoutImageBinding) : RecyclerView.ViewHolder(binding.root)
