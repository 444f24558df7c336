package app.search.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A card row of the main search list ([MediaSearchAdapter] mode 0); its views are read from itemView. */
class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
