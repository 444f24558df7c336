package app.search.adapter

import android.view.View
import app.adapter.ContentAdapter
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * The listener is nullable, so a holder can be built without one.
 * In the search list, binding is the adapter and listener the row's data binding; the search
 * results' card rows have neither.
 */
class ItemViewHolder2(
    val binding: ContentAdapter?,
    view: View,
    val listener: ViewDataBinding?,
) : ViewHolder(view) {
    constructor(view: View) : this(null, view, null)
}
