package callbacks

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The video list's rows: a gap under each row. */
class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (8 * view.resources.displayMetrics.density).toInt()
    }
}
