package adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AnimationItemBinding
import app.ui.binding.ItemColorLayoutBinding2
import app.ui.binding.ItemTextEffectBinding
import app.ui.binding.SelectableItemBinding

/* The rows of the editor's option lists: each holds the data binding its adapter fills. */

/** A colour swatch of [ColorAdapter]. */
class ColorViewHolder(val binding: ItemColorLayoutBinding2) : RecyclerView.ViewHolder(binding.root)

/** A palette colour of [ColorPaletteAdapter]. */
class ColorPaletteViewHolder(val binding: ItemColorLayoutBinding2) : RecyclerView.ViewHolder(binding.root)

/** An animation preview of [AnimationAdapter]. */
class AnimationViewHolder(val binding: AnimationItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A font of [FontAdapter]. */
class FontViewHolder(val binding: SelectableItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A text effect of [TextEffectAdapter]. */
class TextEffectViewHolder(val binding: ItemTextEffectBinding) : RecyclerView.ViewHolder(binding.root)
