/*
 * Shows colour values as rows, passing each row its position, the shared enabled flag and the
 * selected position, with the SelectionSource as click callback. Selection uses a
 * SelectionObserver of kind 1, so each assignment redraws the previous row and, when it lies
 * inside the list, the new one.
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

class ColorAdapter(private val listener: SelectionSource, private val enabled:Boolean) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    private val selectionObserver = SelectionObserver(1, this)
    var selectedPosition by selectionObserver

    /** Moves the selection, as the colour panel calls it. */
    @JvmName("selectPosition")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ColorViewHolder).binding.apply {
            colorId = getItem(position) as Int
            callback = listener
            this.position = position
            this.enabled = this@ColorAdapter.enabled
            // This is a row position, not a colour: with the third row selected every row gets 2.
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
        return ColorViewHolder(binding)

    }

    companion object {
        private val diffCallback = ItemDiffCallback(1)
    }
}
