package category

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The home list's rows: a gap under each row. */
class CategoryItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (8 * view.resources.displayMetrics.density).toInt()
    }
}
