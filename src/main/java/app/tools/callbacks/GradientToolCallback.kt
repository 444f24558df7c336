/*
 * Mode 0 feeds a list of gradient styles to the fragment's adapter. Any other mode applies one
 * gradient through the settings view model on the IO dispatcher.
 */
package app.tools.callbacks

import callback.ActionCallback
import gradient.GradientStyle
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.toolsfragments.GradientToolFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GradientToolCallback(
    val fragment: GradientToolFragment,
    val mode: Int
) : ActionCallback {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val result = p1 as List<GradientStyle>?
                fragment.gradientAdapter.submitList(result)
            }
            else -> {
                // This is a non-null cast, so a null argument throws here before anything is
                // launched.
                val style = p1 as GradientStyle
                fragment.settingsViewModel.viewModelScope.launch(Dispatchers.IO) {
                    fragment.settingsViewModel.applyGradient(style)
                }
            }
        }
    }
}
