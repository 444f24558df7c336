package actions

import com.brirevio.design.digital.businessadsmaker.fragments.CreationViewFragment

/**
 * Reloads the creations list (the creations page runs it after a delete). Kinds 0 and 1 both
 * reload; the page hands kind 0 to its host and only constructs kind 1.
 */
class RefreshListener(private val fragment: CreationViewFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // The deleted items were the marked ones: the list comes back out of selection mode.
            0, 1 -> if (fragment.isAdded) {
                fragment.adapter?.selectionMode = false
                fragment.loadMedia()
            }
            else -> throw IllegalArgumentException("RefreshListener kind $kind")
        }
        return Unit
    }
}
