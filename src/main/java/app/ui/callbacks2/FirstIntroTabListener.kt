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
) : f5.d_2 {

    /**
     * Tab index 2 is treated as the last slide. Only there is finish shown, while skip, next and
     * the tab strip are hidden. slides must hold an entry for every tab index, or the lookup
     * throws.
     */
    override fun a(tab: f5.h_2) {
        ViewUtils.logMessage("Tab Selected: ${tab.b}")
        // The logged screen uses the pager position plus one, so the first slide reports 1.
        logScreenVisit(activity,
            Utils.appendInt((binding.pager as ViewPager2).currentItem.plus(1), "First_intro")
        )
        activity.selectedTab = tab.b
        (binding.finishButton as TextView).visibility = if (activity.selectedTab == 2) View.VISIBLE else View.INVISIBLE
        (binding.skipButton as TextView).visibility = if (tab.b != 2) View.VISIBLE else View.INVISIBLE
        (binding.nextButton as TextView).visibility = if (tab.b != 2) View.VISIBLE else View.INVISIBLE
        (binding.tabLayout as TabLayout).visibility = if (tab.b != 2) View.VISIBLE else View.INVISIBLE
        (binding.titleView as TextView).text = slides[activity.selectedTab].title
        (binding.descriptionView as TextView).text = slides[activity.selectedTab].description
    }

    override fun b(tab: f5.h_2) {

    }

    override fun c(tab: f5.h_2) {

    }
}
