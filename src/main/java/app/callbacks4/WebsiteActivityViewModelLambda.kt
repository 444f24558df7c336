/*
 * For kind 0 a call gives the host activity's view-model store, for kind 1 its default creation
 * extras, and for any other kind its default provider factory.
 */
package app.callbacks4

import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.homefragments.AddWebsiteFragment

class WebsiteActivityViewModelLambda(
    val fragment: AddWebsiteFragment,
    val kind: Int
) : Function0<Any> {

    /**
     * requireActivity throws if the fragment is not attached.
     */
    override operator fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
