package app.update

import app.adapters.LayerListAdapter
import app.adapters.SelectableItemHolder
import androidx.core.view.ViewCompat
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import androidx.recyclerview.widget.ItemTouchHelper.Callback
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.ItemTouchHelper

import android.graphics.Color
import android.util.Log
import android.view.View
import java.util.Collections

import androidx.recyclerview.widget.RecyclerView


class SwipeTouchCallback(
    val rowListener: LayerListAdapter,
) : Callback() {

    // Layers are reordered by dragging a row up or down; rows are not swiped away.
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
    ): Int =
        makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0,
        )

    // The dragged row trades places with the row it passes, in the shared stickers list too.
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder,
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        Collections.swap(rowListener.stickers, from, to)
        rowListener.draggedIndex = to
        rowListener.notifyItemMoved(from, to)
        return true
    }

    // Swiping is off (no swipe flags); should a row be swiped anyway, it is put back.
    override fun onSwiped(
        viewHolder: ViewHolder,
        direction: Int,
    ) {
        rowListener.notifyItemChanged(viewHolder.adapterPosition)
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
    ) {
        val itemView: View =
            viewHolder.itemView

        // Restore the elevation saved while the row was being dragged.
        val previousElevation: Any? =
            itemView.getTag(
                ViewIds.item_touch_helper_previous_elevation,
            )

        // Only a Float tag is restored. The tag is cleared either way, so a reused row never gets
        // a stale elevation.
        if (previousElevation is Float) {
            ViewCompat.setElevation(
                itemView,
                previousElevation,
            )
        }

        itemView.setTag(
            ViewIds.item_touch_helper_previous_elevation,
            null,
        )

        // Translation is reset so a recycled row does not keep the drag offset.
        itemView.translationX =
            0.0f

        itemView.translationY =
            0.0f

        if (viewHolder is SelectableItemHolder) {
            Log.d("FATZ", "onRowClear")

            viewHolder.itemView.setBackgroundColor(
                Color.TRANSPARENT,
            )

            // post defers the row listener call until after the current callback returns.
            viewHolder.itemView.post(
                { rowListener.notifyDataSetChanged() },
            )
        }
    }
}
