/*
 * Reacts to observed values for the main edit panel, where mode sets both the value type and the
 * reaction. Mode 0 shows the graphics and motion controls on true, and mode 1 shows the motion
 * button only for the ratio 728:180. Any other mode copies a Boolean into the view model's
 * visibility.
 */
package app.editor.options

import android.util.Log
import androidx.lifecycle.Observer
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.navigation.segments.MainEditOptionFragment

class MainEditOptionObserver(private val fragment: MainEditOptionFragment, private val mode: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (mode) {
            0 -> {
                value as Boolean
                Log.d("MainEditOptionFragment", "onViewCreated: $value")
                // A false value hides nothing, so controls shown earlier stay visible.
                if (value) {
                    ViewUtils.show(fragment.mBinding.textView31)
                    ViewUtils.show(fragment.mBinding.btnGraphics)
                    ViewUtils.show(fragment.mBinding.btnMotion)
                    ViewUtils.show(fragment.mBinding.textView32)
                    ViewUtils.show(fragment.mBinding.btnAddAnim)
                }
            }

            1 -> {
                value as String
                Log.d("MainEditOptionFragment", "onViewCreated: $value")
                if (value == "728:180") {
                    ViewUtils.show(fragment.mBinding.btnMotion)
                }
            }

            else -> {
                value as Boolean
                fragment.viewModel.visibility.value = value
            }
        }
    }
}
