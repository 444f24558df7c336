package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.MainActivity

/**
 * The main screen's tab switching host (MainActivityFactory kind 0): the activity whose pager and
 * video container the tab clicks switch between.
 */
class TabController(val activity: MainActivity) {
    /**
     * Posted once the video tab's fragment is shown over the pager: plays the video fragment's
     * entering reveal (the covering layer shrinks away; the growing one is the search icon's).
     */
    fun onVideoTabShown() {
        activity.videoFragment?.animateReveal(true)
    }
}

/** MainActivity's name for its [TabController]. */
typealias MainActivityRef = TabController

/** Records the selected tab and moves the pager to its page, see [MainTabSwitchTask]. */
typealias TabSelectionRunnable = MainTabSwitchTask
