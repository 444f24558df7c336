package app.adapter

/** A list item was tapped: its position and the item bound there. */
interface OnItemClickListener {
    fun onItemClick(position: Int, item: Any?)
}
