/*
 * Supplies the hosting activity's view model store for kind 0, its creation extras for kind 1, and
 * its provider factory for every other kind.
 */
package app.fragments

import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.HomeFragment

internal class HomeViewModelLambda(
    private val fragment: HomeFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
