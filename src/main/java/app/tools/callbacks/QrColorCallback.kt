/*
 * Mode 0 applies one chosen color through the settings view model on the IO dispatcher and ignores
 * a null. Any other mode logs each color config in the list and passes the list to the fragment's
 * color adapter.
 */
package app.tools.callbacks

import callback.ActionCallback
import android.util.Log
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.toolsfragments.QrColorFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.theme.ThemeConfig

class QrColorCallback(
    val fragment: QrColorFragment,
    val mode: Int
) : ActionCallback {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val color = p1 as ThemeConfig?
                color?.let {
                    fragment.settingsViewModel.viewModelScope.launch(Dispatchers.IO) {
                        fragment.settingsViewModel.applyColor(it)
                    }
                }
            }
            else -> {
                // This is a non-null cast, so a null list throws here. The element type is not
                // checked at runtime because of generic erasure.
                val colorList = p1 as List<ThemeConfig>
                colorList.forEach {
                    Log.d("QrColor_Fragment", "getTwoColorsList: $it")
                }
                fragment.colorAdapter.submitList(colorList)
            }
        }
    }
}
