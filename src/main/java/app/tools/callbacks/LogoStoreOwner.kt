/*
 * Picks the activity-level source for the logo fragment's view models by mode: the store for 0 and
 * 3, the default creation extras for 1 and 4, and the default factory for the rest.
 */
package app.tools.callbacks

import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.toolsfragments.LogoToolFragment

class LogoStoreOwner(
    val fragment: LogoToolFragment,
    val mode: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            0, 3 -> fragment.requireActivity().viewModelStore
            1, 4 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
