package app.dispatch2

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * The scroller a pager swaps in for its own: every scroll it starts lasts [durationFactor] times
 * the duration asked for (1.0 keeps the normal speed).
 */
class DurationScroller(context: Context, interpolator: Interpolator?) : Scroller(context, interpolator) {

    var durationFactor: Double = 1.0

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, (duration * durationFactor).toInt())
    }
}
