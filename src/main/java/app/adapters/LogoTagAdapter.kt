/*
 * Shows a list of text tags in a RecyclerView ListAdapter and highlights the one whose position
 * equals selectedTag. Creating a holder inflates the tag layout and wraps its root and text view
 * in an ItemTagBinding stored in the adapter's binding field. Binding rebuilds that binding from
 * the holder's own views, styles the tag and attaches an ItemClickListener with kind 2. Each
 * holder reaches the adapter through LogoTagHolder.adapter, and bind reads items and the selection
 * through it.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import adapter.ItemDiffCallback
import adapter.SelectionObserver
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.ItemTagBinding
import app.adapters.ItemClickListener as ItemAdapter
import app.ui.callbacks2.ListenerAdapter
import androidx.core.content.ContextCompat
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.color as ColorIds

class LogoTagAdapter internal constructor(val listener: ListenerAdapter) :
    ListAdapter<String, LogoTagHolder>(LogoTagAdapter.DIFF_CALLBACK) {

    /**
     * Reassigned on every createViewHolder and bind, so it holds the views of the holder being
     * created or bound.
     */
    lateinit var binding: ItemTagBinding
    var selectedTag: Int by SelectionObserver(this, 6)

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): LogoTagHolder {
        val root = LayoutInflater.from(parent.context).inflate(LayoutIds.item_graphic_search, null, false)
        val tv_tag_item = ViewIds.tv_tag_item
        // Throws NullPointerException naming tv_tag_item if the layout lacks that view.
        val tv = ViewBindings.findChildViewById<TextView>(root, tv_tag_item)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(tv_tag_item))
        binding = ItemTagBinding(root as ConstraintLayout, tv)
        return LogoTagHolder(this, binding.root)
    }

    override fun onBindViewHolder(holder: LogoTagHolder, position: Int) {
        // A holder bound again (its list laid out anew) is not always the one created last.
        binding = ItemTagBinding(holder.itemView as ConstraintLayout, holder.itemView.findViewById(ViewIds.tv_tag_item))
        // The item is read at the holder's adapter position rather than at the position argument.
        val item = holder.adapter.getItem(holder.adapterPosition)
        holder.adapter.binding.tvTagItem.text = item
        // Unselected styling is applied first on every bind, so a recycled holder drops any
        // highlight left from its earlier item, and the selected tile then overrides it. For
        // example, with selectedTag 2 only the holder at adapter position 2 gets the select
        // drawable and white text.
        holder.adapter.binding.tvTagItem.setBackgroundResource(DrawableIds.bg_item_tag_layout)
        val binding = holder.adapter.binding
        binding.tvTagItem.setTextColor(ContextCompat.getColor(holder.adapter.binding.tvTagItem.context, ColorIds.colorDarkGrey))
        if (holder.adapter.selectedTag == holder.adapterPosition) {
            holder.adapter.binding.tvTagItem.setBackgroundResource(DrawableIds.bg_item_tag_layout_select)
            val binding = holder.adapter.binding
            binding.tvTagItem.setTextColor(ContextCompat.getColor(holder.adapter.binding.tvTagItem.context, ColorIds.white))
        }
        val binding1 = holder.adapter.binding
        binding1.tvTagItem.setOnClickListener(ItemAdapter(holder.adapter, holder, item, 2))
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(12) as androidx.recyclerview.widget.DiffUtil.ItemCallback<String>
    }
}
