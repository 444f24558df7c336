package app.ui.widget

import android.view.View

/** Something with a view that [LayoutListener] (type 0) waits on for one layout pass. */
interface LayoutHost {
    val view: View
}
