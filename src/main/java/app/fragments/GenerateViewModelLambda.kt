/*
 * Supplies the hosting activity's view model store, creation extras or provider factory, picked by
 * kind. Kinds 3 to 5 return the same values as 0 to 2.
 */
package app.fragments

import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.GenerateFragment

internal class GenerateViewModelLambda(
    private val fragment: GenerateFragment,
    private val kind: Int
) : () -> Any {

    /**
     * requireActivity throws if the fragment is not attached, so this must only run while
     * attached.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
