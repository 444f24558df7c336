package app.actions

import android.view.View

/**
 * The click on the category screen's "No Search Result" state (kind 3: its icon, kind 4: its
 * panel). Being set as the views' click listener is what it does: the empty state lies over the
 * list, and a tap on it is taken there instead of reaching the rows under it.
 */
class ViewAction(private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? = Unit
}
