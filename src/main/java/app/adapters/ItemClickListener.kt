/*
 * Dispatches a click to one of four adapters chosen by type, casting target, viewHolder and extra
 * to the types that case expects. Type 0 toggles a sticker layer's visibility. The others record
 * the clicked position as selected and pass it, with a tag or subcategory id, to that adapter's
 * listener.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.sticker.StickerItemView
import com.brirevio.design.digital.businessadsmaker.data.model.SubCategory

class ItemClickListener(
    private val target: Any,
    private val viewHolder: RecyclerView.ViewHolder,
    private val extra: Any?,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val target = target as StickerItemView
                val holder = viewHolder as SelectableItemHolder
                val adapter = extra as LayerListAdapter
                // Any tag other than "visible", including null, counts as hidden, so the first
                // click on an untagged view shows the layer at full alpha.
                if (view.tag == "visible") {
                    view.tag = "gone"
                    target.setVisible(false)
                    holder.itemView.alpha = 0.4f
                } else {
                    view.tag = "visible"
                    target.setVisible(true)
                    holder.itemView.alpha = 1f
                }
                adapter.onVisibilityChanged()
            }

            1 -> {
                val holder = viewHolder as OwnedItemHolder2
                val target = target as TagAdapter
                // adapterPosition is read at click time and is RecyclerView.NO_POSITION (-1) if
                // the holder is no longer bound to a position.
                target.selectedPosition = holder.adapterPosition
                val tag = extra as String
                target.host.onHashtagClicked(holder.adapterPosition, tag)
            }

            2 -> {
                val holder = viewHolder as LogoTagHolder
                val target = target as LogoTagAdapter
                val tag = extra as String?
                target.selectedTag = holder.adapterPosition
                target.listener.onSelected(holder.adapterPosition, tag)
            }

            else -> {
                val holder = viewHolder as OwnedItemHolder
                val target = target as SubCategoryTagAdapter
                target.selectedTag = holder.adapterPosition
                val subCategory = extra as SubCategory
                target.listener.onItemSelected(holder.adapterPosition, subCategory.id)
            }

        }
    }

}
