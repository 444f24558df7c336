package app.update

import app.adapters.LayerListAdapter
import app.adapters.SelectableItemHolder
import androidx.core.view.ViewCompat as ViewCompatApi
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import androidx.recyclerview.widget.ItemTouchHelper.Callback as ItemTouchCallback
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import android.graphics.Color
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView


class SwipeTouchCallback(
    val rowListener: LayerListAdapter,
) : ItemTouchCallback() {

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
            ViewCompatApi.setElevation(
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
