/*
 * Shows hashtag strings in a ListAdapter with one selected row. ListAdapter diffs submitted lists
 * with the shared diffCallback, and selectedPosition is stored through selectionHandler. Each bind
 * marks the row selected when its position equals selectedPosition and attaches an
 * ItemClickListener that carries the tag text.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import adapter.ItemDiffCallback
import adapter.SelectionObserver
import request.ItemListener as TagHost
import app.adapters.OwnedItemHolder2 as TagViewHolder
import app.adapters.ItemClickListener as SelectionSource
import com.brirevio.design.digital.businessadsmaker.R

class TagAdapter(
    val host: TagHost
) : ListAdapter<Any, TagViewHolder>(diffCallback) {

    val selectionHandler = SelectionObserver(this, 5)

    /** The picked row; ItemClickListener sets it, and the old and new rows are redrawn. */
    var selectedPosition: Int by selectionHandler

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TagViewHolder {

        return TagViewHolder(
            this,
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_layout_hashtag,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(
        holder: TagViewHolder,
        position: Int
    ) {

        // Reads by bindingAdapterPosition rather than the position argument. Entries are cast to
        // String, so a non-string item throws.
        val tagText =
            (getItem(holder.bindingAdapterPosition) as String?)
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tv_tag_item).text = tagText
        view.findViewById<TextView>(R.id.tv_tag_item).setBackgroundResource(R.drawable.bg_item_tag_layout)
        // Only the row whose adapter position equals selectedPosition is marked selected. The
        // others are reset on each bind because the view may be recycled.
        view.findViewById<TextView>(R.id.tv_tag_item).isSelected =
            holder.bindingAdapterPosition == selectedPosition

        view.findViewById<TextView>(R.id.tv_tag_item).setTextColor(
            ContextCompat.getColor(
                view.findViewById<TextView>(R.id.tv_tag_item).context,
                R.color.colorDarkGrey
            )
        )

        view.setOnClickListener(
            SelectionSource(
                holder.adapter,
                holder,
                tagText,
                1
            )
        )
    }

    companion object {
        /**
         * Held in the companion so that the constructor can pass it to ListAdapter before the
         * instance exists.
         */
        val diffCallback =
            ItemDiffCallback(9)
    }
}
