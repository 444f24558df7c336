package app.ui.widget

import android.view.View

/** Something with a view that [LayoutListener] (type 1) waits on for one layout pass. */
interface LayoutOwner {
    val view: View
}
