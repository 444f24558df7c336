/*
 * Gives the host activity's view-model store, creation extras or provider factory for kinds 0 to
 * 2.
 */
package app.callbacks4

import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.homefragments.AddTextFragment

class TextActivityViewModelLambda(
    val fragment: AddTextFragment,
    val kind: Int
) : Function0<Any> {

    /**
     * Kinds above 2 return the fragment itself, not anything taken from its activity.
     */
    override operator fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
