package app.actions

import com.brirevio.design.digital.businessadsmaker.fragments.CreationViewFragment

/**
 * Runs once the "preparing" interstitial step is over. Kind 3: opens the tapped creation of the
 * creations list, as a subscriber's tap does at once.
 */
class CreationOpenAction(
    private val fragment: CreationViewFragment,
    private val position: Int,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        fragment.openItem(position, fragment.photos)
        return Unit
    }
}
