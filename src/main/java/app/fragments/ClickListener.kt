/*
 * Turns a tap on one of the home screen's tab controls into a navigation on the fragment's child
 * nav controller. Each instance is built with a kind number that fixes which child destination it
 * opens. Before navigating, it compares the current destination's label with the target's label
 * and skips navigation when they match. Repeated taps on the active tab therefore push no further
 * copies of that screen onto the back stack.
 */
package app.fragments

import android.view.View
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.HomeFragment
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds

// Navigates the child nav controller to the chosen tab unless it is already shown
internal class ClickListener(
    private val fragment: HomeFragment,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Kind 0 opens text, 1 contact, 2 messenger and 3 website; every other value, including
     * negatives, falls through to email.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val homeFragment = fragment
                val navController = homeFragment.childNavController
                val current = navController.currentDestination
                // When no destination is shown yet, current is null, the comparison is unequal,
                // and navigation proceeds.
                if (current?.label != "fragment_add_text") {
                    fragment.childNavController.navigate(ViewIds.addTextFragment, null)
                }
            }
            1 -> {
                val homeFragment = fragment
                val navController = homeFragment.childNavController
                val current = navController.currentDestination
                if (current?.label != "fragment_add_contact") {
                    fragment.childNavController.navigate(ViewIds.addContactFragment, null)
                }
            }
            2 -> {
                val homeFragment = fragment
                val navController = homeFragment.childNavController
                val current = navController.currentDestination
                if (current?.label != "fragment_add_messenger") {
                    fragment.childNavController.navigate(ViewIds.addMessengerFragment, null)
                }
            }
            3 -> {
                val homeFragment = fragment
                val navController = homeFragment.childNavController
                val current = navController.currentDestination
                if (current?.label != "fragment_add_website") {
                    fragment.childNavController.navigate(ViewIds.addWebsiteFragment, null)
                }
            }
            else -> {
                val homeFragment = fragment
                val navController = homeFragment.childNavController
                val current = navController.currentDestination
                if (current?.label != "fragment_add_email") {
                    fragment.childNavController.navigate(ViewIds.addEmailFragment, null)
                }
            }
        }
    }
}
