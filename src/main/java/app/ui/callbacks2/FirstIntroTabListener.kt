/*
 * Reacts to an intro tab change by storing its index on the activity, logging a screen visit, and
 * updating the buttons, tab strip and slide text to match the new tab.
 */
package app.ui.callbacks2

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.brirevio.design.digital.businessadsmaker.activities.FirstIntroAct
import custom.CustomLockBinding
import app.core.dispatch.ViewUtils
import app.util2.logScreenVisit
import app.ui.util.Utils

class FirstIntroTabListener(
    val activity: FirstIntroAct,
    val binding: CustomLockBinding,
    val slides: ArrayList<Slide>
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        ViewUtils.logMessage("Tab Selected: ${tab.position}")
        // The visit name is built from the pager's current item plus one, not from the tab
        // position, so item 0 is logged with 1.
        logScreenVisit(activity,
            Utils.appendInt((binding.pager as ViewPager2).currentItem.plus(1), "First_intro")
        )
        // At index 2 only the finish button shows, and skip, next and the tabs hide; slides needs
        // an entry for every tab index.
        activity.selectedTab = tab.position
        (binding.finishButton as TextView).visibility = if (activity.selectedTab == 2) View.VISIBLE else View.INVISIBLE
        (binding.skipButton as TextView).visibility = if (tab.position != 2) View.VISIBLE else View.INVISIBLE
        (binding.nextButton as TextView).visibility = if (tab.position != 2) View.VISIBLE else View.INVISIBLE
        (binding.tabLayout as TabLayout).visibility = if (tab.position != 2) View.VISIBLE else View.INVISIBLE
        (binding.titleView as TextView).text = slides[activity.selectedTab].title
        (binding.descriptionView as TextView).text = slides[activity.selectedTab].description
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
