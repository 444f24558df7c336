/*
 * Runs one of three follow-up actions on a CardItemFragment, chosen by type: 0 does nothing, 1
 * reacts to a change in subscription, and any other value reloads the list and resets the
 * fragment's load flags.
 */
package app.creation.callbacks

import app.core.dispatch.ViewUtils
import app.update.SubscriptionType
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.fragments.CardItemFragment

class CardItemRunnable(private val fragment: CardItemFragment, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
            }
            1 -> {
                val isSubscribed = fragment.isSubscribed()
                // Acts only when the fresh subscription result differs from the cached isProUser,
                // so a repeat call with no change leaves the list alone.
                if (isSubscribed != fragment.isProUser) {
                    fragment.isProUser = fragment.isSubscribed()
                    // Only a change to pro unlocks the items
                    if (fragment.isProUser == true) {
                        // Category 5 reloads its data for selectedId, while any other category is
                        // unlocked in place.
                        if (fragment.categoryId == 5) {
                            fragment.setupViewModelWithId(fragment.selectedId)
                        } else {
                            // Every item is marked FREE and notifyDataSetChanged redraws the whole
                            // list, so locked items show as unlocked.
                            fragment.adapter?.let { adapter ->
                                adapter.items.forEach { item ->
                                    (item as com.brirevio.design.digital.businessadsmaker.model.ImageDataModel?)?.subType = SubscriptionType.FREE
                                }
                                adapter.notifyDataSetChanged()
                            }
                            // Failures are swallowed, such as requireActivity throwing on a
                            // detached fragment or a host other than MainActivity, and the
                            // unlocked list stays as it is.
                            try {
                                ViewUtils.hide((fragment.requireActivity() as MainActivity).binding.proButton)
                                ViewUtils.hide((fragment.requireActivity() as MainActivity).binding.proBadge)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
            else -> {
                fragment.setupViewModel(fragment.pageSize)
                fragment.adapter?.let { adapter -> adapter.hasChanged = false }
                fragment.isLoaded = false
            }
        }
    }
}
