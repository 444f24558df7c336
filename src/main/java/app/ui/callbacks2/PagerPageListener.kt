package app.ui.callbacks2

import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity

/**
 * Page changes of a screen's pager. Kind 1, the home screen's two pages (home, creations): the
 * shown page is recorded (back then returns to page 0) and so is its bottom tab (page 0 is tab 0,
 * page 1 tab 2), without moving the pager again. Kind 4 (the store's tabs): the Gallery tab
 * shows the album grid. Kind 0 (the category screen's sub-pager) keeps no page state of its own;
 * the change is only logged.
 */
class PagerPageListener(private val host: Any, private val kind: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        when (kind) {
            1 -> {
                val activity = host as MainActivity
                activity.currentPage = position
                activity.runOnUiThread(MainTabSwitchTask(activity, if (position == 1) 2 else 0, false))
            }
            // The store's Gallery tab shows the device's album grid (rvGallery) over the pager.
            4 -> (host as StoreActivity).binding.rvGallery.visibility =
                if (host.dataList.getOrNull(position)?.catName == "Gallery") View.VISIBLE else View.GONE
            else -> Log.d("PagerPageListener", "${host.javaClass.simpleName}: page $position")
        }
    }
}
