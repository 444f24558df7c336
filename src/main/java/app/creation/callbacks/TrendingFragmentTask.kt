/*
 * Runnables for the trending screen, one per kind: kind 0 syncs the subscription state, kind 1
 * runs MainActivity's pendingAction, kind 2 slides the animated icon, and any other kind reloads
 * the current tab and clears the loaded flags. Kind 1, and kind 0 when the state turns true, cast
 * the host to MainActivity and so throw under any other activity.
 */
package app.creation.callbacks

import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import app.core.dispatch.ViewUtils
import app.update.SubscriptionType
import com.brirevio.design.digital.businessadsmaker.R.dimen as Dimens
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel

class TrendingFragmentTask(val fragment: TrendingFragment, val kind: Int) : Runnable {

    override fun run() {
        when(kind) {
            0 -> {
                // Acts only when isSubscribed() differs from the cached hasPermission, so repeated
                // runs with no change do nothing; a change to false only updates the cache.
                if (fragment.isSubscribed().equals(fragment.hasPermission).not()) {
                    fragment.hasPermission = fragment.isSubscribed()
                    if (fragment.hasPermission) {
                        val activity = fragment.requireActivity() as MainActivity

                        ViewUtils.show(activity.binding.premiumButton)
                        val activity2 = fragment.requireActivity() as MainActivity
                        ViewUtils.show(activity2.binding.premiumBadge)
                        ViewUtils.show(fragment.binding.loadingFrame)
                        val temp_adapter = fragment.adapter
                        if (temp_adapter != null) {
                            // Every item in the adapter is marked FREE and the list redrawn; the
                            // cast expects adapter.items to be an ArrayList<ImageDataModel>.
                            for (imageDataModel in temp_adapter.items as ArrayList<ImageDataModel>) {
                                imageDataModel.subType = SubscriptionType.FREE
                            }
                            temp_adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            1 -> {
                val activity3: Context = fragment.requireContext()
                (activity3 as MainActivity).pendingAction.invoke()
            }
            2 -> {
                val imageView: ImageView? = fragment.binding.animatedIcon
                // With no animatedIcon nothing happens; otherwise the icon eases to the
                // squareMinus15 offset with a decelerate factor of 2.
                imageView?.animate()?.translationY(fragment.resources.getDimension(Dimens.squareMinus15))?.setInterpolator(DecelerateInterpolator(2.0f))?.start()
            }
            else -> {
                fragment.initViewModel(fragment.tabIndex)
                val adapter = fragment.adapter
                if (adapter != null) {
                    adapter.listLoaded = false
                }
                fragment.isLoaded = false
            }
        }

    }
}
