package app.adapter

import android.view.View
import app.custombinding.CropState
import selection.SelectionSource

/**
 * A tap on a row of [ContentAdapter]: kind 0 an album (mode 0), 1 a colour (mode 2), 3 a shape
 * (the shape modes). A shape tap also makes that shape the chosen one ([CropState]) and redraws
 * the strip, so the highlight moves. The row's item goes to the adapter's listener when it takes
 * row taps ([SelectionSource]).
 */
class PositionClickListener(
    private val adapter: ContentAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val item: Any? = when (kind) {
            // the colour list is kept in host
            1 -> (adapter.host as ArrayList<*>)[position]
            else -> (adapter.items as List<*>)[position]
        }
        if (kind == 3) {
            CropState.selectedIndex = position
            adapter.notifyDataSetChanged()
        }
        (adapter.listener as? SelectionSource)?.onItemClick(position, item)
    }
}
