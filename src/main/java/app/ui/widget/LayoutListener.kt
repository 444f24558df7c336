/*
 * Global layout listener that removes itself from the target's view tree observer on the first
 * callback when type is 0 or 1.
 */
package app.ui.widget

import android.view.ViewTreeObserver

class LayoutListener(val target: Any, val type: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (type) {
            0 -> (target as LayoutHost).view.viewTreeObserver.removeGlobalOnLayoutListener(this)
            1 -> (target as LayoutOwner).view.viewTreeObserver.removeGlobalOnLayoutListener(this)
        }
    }
}
