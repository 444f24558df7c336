package app.sticker

import androidx.recyclerview.widget.RecyclerView

/** A row's drag handle was pressed: the list starts dragging that row. */
interface OnStartDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)
}
