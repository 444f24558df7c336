/*
 * Shows text effect names as rows with the fragment as callback. Each row gets its own position
 * and the adapter's selected position, so it can tell whether it is the chosen one. Selection uses
 * a SelectionObserver of kind 2, which redraws the previous and the new in-range row on each
 * assignment, and the diff callback of kind 2 compares the names as strings.
 */
package adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.navigation.segments.TextEffectFragment
import app.ui.binding.ItemTextEffectBinding

class TextEffectAdapter(private val listener: TextEffectFragment) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    private val selectionObserver = SelectionObserver(2, this)
    /**
     * Starts at -1 (none). Each assignment rebinds only the previous and the new row.
     */
    private var selectedPosition by selectionObserver
    /**
     * Private and only read while binding, where each row gets the same value.
     */
    private var selected: Boolean = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as String
        // Logs every bind together with the current selected position.
        Log.d("TAG", "onBindViewHolder: $item  $selectedPosition")
        (holder as TextEffectViewHolder).binding.apply {
            text = item
            callback = listener
            this.position = position
            this.selected = this@TextEffectAdapter.selected
            // For example, with position 1 selected, row 1 gets position 1 and selectedPosition 1,
            // and every other row gets a mismatch.
            this.selectedPosition = this@TextEffectAdapter.selectedPosition
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing the parent without attaching lets the row take its layout parameters from the
        // RecyclerView.
        val binding = DataBindingUtil.inflate<ItemTextEffectBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_text_effect,
            parent,
            false
        )
        return TextEffectViewHolder(binding)
    }

    companion object {
        private val diffCallback = ItemDiffCallback(2)
    }
}
