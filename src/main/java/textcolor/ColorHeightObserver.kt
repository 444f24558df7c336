package textcolor

import androidx.lifecycle.Observer
import com.brirevio.design.digital.businessadsmaker.navigation.segments.TextColorFragment

/**
 * Hears the colour published on the panel's colour channel (a custom colour coming back from the
 * picker): the solid list marks it when it has it, and the list keeps the row height it was given
 * ([height], 0 for wrap content).
 */
class ColorHeightObserver(private val fragment: TextColorFragment, private val height: Int) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        if (value == null || fragment.view == null) return
        val colors = fragment.viewModel.colorLiveData.value ?: return
        val index = colors.indexOf(value)
        if (index >= 0) fragment.viewModel.colorAdapter.selectedPosition = index
        if (height > 0) {
            fragment.binding.solidList.layoutParams.height = height
            fragment.binding.solidList.requestLayout()
        }
    }
}
