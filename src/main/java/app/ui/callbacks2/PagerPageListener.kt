package app.ui.callbacks2

import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity

/**
 * Page changes of a screen's pager. Kind 1, the home screen's two pages (home, creations): the
 * shown page is recorded (back then returns to page 0) and so is its bottom tab (page 0 is tab 0,
 * page 1 tab 2), without moving the pager again. Kinds 0 (the category screen's sub-pager) and 4
 * (the store's tabs, which follow their TabLayout) keep no page state of their own; the change is
 * only logged.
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
            else -> Log.d("PagerPageListener", "${host.javaClass.simpleName}: page $position")
        }
    }
}
