package adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.R
import app.ui.binding.SelectableItemBinding
import selection.SelectionSource

class FontAdapter(private val listener: SelectionSource) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    private val selectionObserver = SelectionObserver(3, this)
    private var selectedPosition by selectionObserver
    private var selected: Boolean = false
    val fonts = ArrayList<String>()

    /** Whether the rows show their premium mark. */
    fun setIsSelected(selected: Boolean) {
        this.selected = selected
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as String
        // Builds the display label from the font file path
        val labelUsingRegex = item.substringAfterLast("/").replaceAfterLast(
            "_k", ""
        ).let { it.subSequence(0, it.length - 2) }
            .run {
                // A result ending in "." is cut at its first ".", e.g. "Lato.ab" becomes "Lato."
                // and then "Lato".
                if (endsWith("."))
                    subSequence(0, indexOf(".")).toString()
                else this
            }
        Log.d("TAG", "onBindViewHolder: $labelUsingRegex")

        (holder as FontViewHolder).binding.apply {
            tvLabel.text = labelUsingRegex
            text = item
            callback = listener
            colorId = position
            selectedColorId = selectedPosition
            premium = selected
            // Applies the bound variables now rather than on the next frame, together with the
            // label set directly above; the fields are written past the setters, so all are marked.
            invalidateAll()
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<SelectableItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_font_layout,
            null,
            false
        )
        return FontViewHolder(binding)

    }

    companion object {
        private val diffCallback = ItemDiffCallback(3)
    }
}
