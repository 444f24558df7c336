package app.ui.click

import android.view.View
import app.picker.adapter.EyeHolderAdapter
import eye.EyeItem

/**
 * A tap on an eye style of the QR maker's eye list: the style goes to the list's callback (which
 * applies it), it becomes the chosen row and the list redraws.
 */
class ItemClickListener(
    private val adapter: EyeHolderAdapter,
    private val item: EyeItem,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener.invoke(item)
        EyeHolderAdapter.selectedPosition = position
        adapter.notifyDataSetChanged()
    }
}
