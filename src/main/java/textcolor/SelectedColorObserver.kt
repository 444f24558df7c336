package textcolor

import androidx.lifecycle.Observer
import com.brirevio.design.digital.businessadsmaker.navigation.segments.TextColorFragment

/**
 * Fills the colour panel's solid list when its colours are loaded (kind 0) and marks the colour
 * the panel opened with, when the list has it.
 */
class SelectedColorObserver(private val fragment: TextColorFragment, private val kind: Int) : Observer<List<Int>> {
    override fun onChanged(value: List<Int>) {
        if (kind != 0) return
        val adapter = fragment.viewModel.colorAdapter
        fragment.binding.solidList.adapter = adapter
        adapter.submitList(value.toList())
        val args = fragment.arguments ?: return
        val index = value.indexOf(TextColorArgs.fromBundle(args).color)
        if (index >= 0) adapter.selectedPosition = index
    }
}
