/*
 * Opens one tool screen from the main tools screen, chosen by mode: 0 for logo, 1 for QR color, 2
 * for eye, and any other value for gradient. A one-second tap debounce runs first.
 */
package app.tools.callbacks

import android.os.SystemClock
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.toolsfragments.MainToolsFragment
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds

class MainToolsNavigator(
    val fragment: MainToolsFragment,
    val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        val now = SystemClock.elapsedRealtime()
        // Ignore taps that come within a second of the previous one
        if (now - fragment.lastClickTime < 1000L) return
        // The timestamp lives on the fragment, so every navigator of that fragment shares it. For
        // example, after a tap at 5000 ms, a tap at 5600 is dropped and a tap at 6100 navigates.
        fragment.lastClickTime = SystemClock.elapsedRealtime()
        val navController = fragment.navController
        val actionId = when (mode) {
            0 -> ViewIds.action_mainToolsFragment_to_logoToolFragment
            1 -> ViewIds.action_mainToolsFragment_to_qrColorFragment
            2 -> ViewIds.action_mainToolsFragment_to_eyeToolsFragment
            else -> ViewIds.action_mainToolsFragment_to_gradientToolFragment
        }
        navController.navigate(actionId, null)
    }
}
