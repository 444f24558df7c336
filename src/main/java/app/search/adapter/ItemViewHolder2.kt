package app.search.adapter

import android.view.View
import app.adapter.ContentAdapter
import app.content.ItemListener
import androidx.recyclerview.widget.RecyclerView.ViewHolder as u0_2

/**
 * The listener is nullable, so a holder can be built without one.
 */
class ItemViewHolder2(
    val binding: ContentAdapter,
    view: View,
    val listener: ItemListener?,
) : u0_2(view)
