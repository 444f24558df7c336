/*
 * Shows sub-categories as selectable tag chips in a ListAdapter and highlights the one whose
 * position equals selectedTag. Unlike the logo tag adapter, it keeps no binding field: bind looks
 * up tv_tag_item in the holder's view each time it needs it. The whole tile, not just the text,
 * gets an ItemClickListener with kind 3.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import adapter.ItemDiffCallback
import adapter.SelectionObserver
import androidx.recyclerview.widget.ListAdapter
import app.ui.callbacks.SubCategoryCallback
import app.adapters.ItemClickListener as ItemAdapter
import androidx.core.content.ContextCompat
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.color as ColorIds
import com.brirevio.design.digital.businessadsmaker.data.model.SubCategory

class SubCategoryTagAdapter internal constructor(
    val listener: SubCategoryCallback,
) : ListAdapter<SubCategory, OwnedItemHolder>(SubCategoryTagAdapter.DIFF_CALLBACK) {

    var selectedTag: Int by SelectionObserver(this, 7)

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): OwnedItemHolder {
        // Inflating against the parent without attaching lets the RecyclerView's layout params
        // apply to the root.
        val root = LayoutInflater.from(parent.context).inflate(
            LayoutIds.item_layout_tag, parent, false
        )
        return OwnedItemHolder(this, root)
    }

    override fun onBindViewHolder(holder: OwnedItemHolder, position: Int) {
        // The item is read through the holder's owner at its adapter position, not at the position
        // argument.
        val item = holder.owner.getItem(holder.adapterPosition)
        holder.itemView.findViewById<TextView>(ViewIds.tv_tag_item).text = item.name

        // Default styling is reset on every bind before the selection check, so a recycled chip
        // loses any earlier highlight. With selectedTag 0, only the chip at position 0 ends up
        // with white text on the select drawable.
        holder.itemView.findViewById<TextView>(ViewIds.tv_tag_item)?.apply {
            this.setBackgroundResource(DrawableIds.bg_item_tag_layout)
        }

        holder.itemView.findViewById<TextView>(ViewIds.tv_tag_item)?.apply {
            this.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.findViewById<TextView>(ViewIds.tv_tag_item).context,
                    ColorIds.colorDarkGrey
                )
            )
        }

        if (holder.owner.selectedTag == holder.adapterPosition) {
            holder.itemView.findViewById<TextView>(ViewIds.tv_tag_item)?.apply {
                this.setBackgroundResource(DrawableIds.bg_item_tag_layout_select)
            }

            holder.itemView.findViewById<TextView>(ViewIds.tv_tag_item)?.apply {
                this.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.findViewById<TextView>(ViewIds.tv_tag_item).context,
                        ColorIds.white
                    )
                )
            }
        }

        // The listener is replaced on each bind, so it always carries the item last bound to this
        // holder.
        holder.itemView.setOnClickListener(
            ItemAdapter(
                holder.owner,
                holder, item, 3
            )
        )
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(14) as androidx.recyclerview.widget.DiffUtil.ItemCallback<SubCategory>
    }
}
