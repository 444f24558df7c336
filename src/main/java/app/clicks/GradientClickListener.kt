package app.clicks

import android.view.View
import app.adapters.GradientColorAdapter

/**
 * A tap on a gradient swatch (kind 2, the gradient colour list): the swatch becomes the checked
 * one, the rows are redrawn, and the adapter's listener gets the picked gradient.
 */
class GradientClickListener(
    private val adapter: GradientColorAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val previous = adapter.selectedPosition
        if (previous in adapter.colors.indices) adapter.colors[previous].selected = false
        adapter.colors[position].selected = true
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        adapter.listener.onGradientSelected(position, adapter.colors[position])
    }
}
