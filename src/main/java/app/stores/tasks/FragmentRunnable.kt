/*
 * Runs deferred work for a PlaceholderFragment, with the mode fixed at construction. Mode 0 syncs
 * the premium flag with isSubscribed. Mode 1 hides the activity's progress bar, posted by
 * FragmentObserver. Any other mode requests the current page again and reopens FragmentInvoker's
 * append path.
 */
package app.stores.tasks

import app.core.dispatch.ViewUtils
import app.update.SubscriptionType
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment

class FragmentRunnable(private val fragment: PlaceholderFragment, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {


            0 -> {
                //double check subscription status
                if (fragment.isSubscribed() != fragment.isPremium) {
                    // A change from premium to not premium only updates the flag and leaves the
                    // listed items as they are.
                    fragment.isPremium = fragment.isSubscribed()
                    //if user was not subscribed before but now is subscribed then update list
                    if (fragment.isPremium) {
                        //mark every loaded graphic as free



                        for (graph in fragment.mGraphicAdapter.items) {
                            graph.subType = SubscriptionType.FREE
                        }

                        fragment.mGraphicAdapter.notifyDataSetChanged()
                    }
                }
            }







            1 -> {
                val binding = (fragment.mActivity as StoreActivity).binding
                ViewUtils.hide(binding.progressBar12)
            }






            else -> {
                // Clearing showChecks and isLoading lets FragmentInvoker mode 0 append the page
                // that this request returns.
                fragment.setupViewModel(fragment.page)
                fragment.mGraphicAdapter.showChecks = false

                fragment.isLoading = false
            }
        }
    }
}
