/*
 * Serves two modes: mode 0 passes a list of eye styles to the fragment's adapter, and any other
 * mode applies a single style through the color view model.
 */
package app.tools.callbacks

import callback.ActionCallback
import eye.EyeStyle
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.toolsfragments.EyeToolsFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EyeToolsCallback(
    val fragment: EyeToolsFragment,
    val mode: Int
) : ActionCallback {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val result = p1 as List<EyeStyle>?
                fragment.eyeAdapter.submitList(result)
            }
            else -> {
                val style = p1 as EyeStyle?
                fragment.colorViewModel.viewModelScope.launch(Dispatchers.IO) {
                    fragment.colorViewModel.applyEyeStyle(style)
                }
            }
        }
    }
}
