package I8

import androidx.lifecycle.Observer
import com.brirevio.design.digital.businessadsmaker.navigation.segments.TextEditOptionFragment

/**
 * Hears what a text sub-panel hands back and keeps it on the text options' state: 0 / 1 the 3D
 * turn about x / y, 2 capitals, 3 underline, 4 bold, 5 italic, 6 the effect, 7 the colour, 8 the
 * alignment, 9 the text format, 10 the numbered list.
 */
class FragmentObserver(private val fragment: TextEditOptionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value == null) return
        val viewModel = fragment.viewModel
        when (index) {
            0 -> viewModel.rotationX.value = (value as Number).toFloat()
            1 -> viewModel.rotationY.value = (value as Number).toFloat()
            2 -> viewModel.isCapital.value = value as Boolean
            3 -> viewModel.isUnderLine.value = value as Boolean
            4 -> viewModel.isBold.value = value as Boolean
            5 -> viewModel.isItalic.value = value as Boolean
            6 -> viewModel.textEffect.value = value.toString()
            7 -> {
                val color = (value as Number).toInt()
                viewModel.tempColor.value = color
                viewModel.textColor.value = color
            }
            8 -> viewModel.textAlignment.value = value.toString()
            9 -> viewModel.isTextFormat.value = value.toString()
            10 -> viewModel.isNumberList.value = value as Boolean
        }
    }
}
