/*
 * Shows colour values as palette rows bound with their position, the SelectionSource callback and
 * the selected position. Selection uses a SelectionObserver of kind 4, which redraws the previous
 * row and the new in-range row on each assignment; the diff callback of kind 4 compares rows as
 * Ints.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.R
import app.ui.binding.ItemColorLayoutBinding2
import selection.SelectionSource

class ColorPaletteAdapter(private val listener: SelectionSource) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    private val selectionObserver = SelectionObserver(4, this)
    /**
     * Private and starts at -1 (none). Assignments redraw the old and the new row.
     */
    private var selectedPosition by selectionObserver

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ColorPaletteViewHolder).binding.apply {
            colorId = getItem(position) as Int
            callback = listener
            this.position = position
            // Every row receives the same position, so a row matches when it equals its own
            // position.
            selectedColorId = selectedPosition
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemColorLayoutBinding2>(
            LayoutInflater.from(parent.context),
            R.layout.item_color_layout,
            null,
            false
        )
        return ColorPaletteViewHolder(binding)
    }
    companion object {
        private val diffCallback = ItemDiffCallback(4)
    }
}
