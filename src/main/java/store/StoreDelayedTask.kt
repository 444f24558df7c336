package store

import app.core.dispatch.hide
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity

/**
 * The store's delayed steps, posted on the main looper: 1 (delayedRefresh, a second after
 * initViews started the category load) refreshes the category tabs from the activity's dataList;
 * 2 (200 ms after every resume) reads the subscription again, as the graphics search screen does,
 * and hides the ad-free icon once the user has subscribed (the icon opens the subscription screen,
 * from which the store resumes).
 *
 * Kind 0, posted 2 s after a cropped image has been returned and the store is finishing, and kind
 * 3 (as StoreActivityRunnable), posted a second after a gallery pick hid the search icon and
 * opened the crop, have no step here: nothing in the code tells what they did.
 */
class StoreDelayedTask(private val activity: StoreActivity, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> activity.sectionsPagerAdapter.notifyDataSetChanged()
            2 -> if (activity.isSubscribed()) {
                activity.binding.adsFreeIcon.hide()
            }
        }
    }
}
