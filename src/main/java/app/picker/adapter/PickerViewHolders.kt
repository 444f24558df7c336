package app.picker.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.custombinding.ActivityBinding
import app.ui.binding2.MultiRoleWrapper
import bindings.CopyRightBinding

/** The views of a colour-holder row (color_holder_big): the row, its picture and its chosen mark. */
class ColorHolderViews(wrapper: MultiRoleWrapper) {
    val primary: View = wrapper.primary as View
    val secondary: ImageView = wrapper.secondary as ImageView
    val tertiary: ImageView = wrapper.tertiary as ImageView
}

/** A gradient row of [MultiViewAdapter] (palette mode). */
class PaletteViewHolder(wrapper: MultiRoleWrapper) : RecyclerView.ViewHolder(wrapper.primary as View) {
    val binding = ColorHolderViews(wrapper)
}

/** A logo row of [MultiViewAdapter] (gallery mode). */
class GalleryViewHolder(wrapper: MultiRoleWrapper) : RecyclerView.ViewHolder(wrapper.primary as View) {
    val binding = ColorHolderViews(wrapper)
}

/** A two-colour row of [MultiViewAdapter]. */
class TwoColorViewHolder(val binding: CopyRightBinding) : RecyclerView.ViewHolder(binding.root)

/** An eye style row of [EyeHolderAdapter]. */
class EyeViewHolder(val binding: ActivityBinding) : RecyclerView.ViewHolder(binding.root)
