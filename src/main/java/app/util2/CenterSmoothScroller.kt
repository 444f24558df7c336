package app.util2

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(context: Context?, private val mode: Int) : LinearSmoothScroller(context) {
    /**
     * Calculates the scroll speed.
     *
     * @param displayMetrics DisplayMetrics to be used for real dimension calculations.
     *
     * @return The time (in ms) it should take for each pixel. For instance, if returned value is
     * 2 ms, it means scrolling 1000 pixels with LinearInterpolation should take 2 seconds.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Modes 1 and 2 give zero ms per pixel, so the scroll takes no time. Mode 3 at 160 dpi
        // gives 100 / 160 = 0.625 ms per pixel, slower than the default.
        return when (mode) {
            0 -> super.calculateSpeedPerPixel(displayMetrics)
            1 -> 0 / displayMetrics.densityDpi.toFloat()
            2 -> 0 / displayMetrics.densityDpi.toFloat()
            3 -> 100 / displayMetrics.densityDpi.toFloat()
            else -> super.calculateSpeedPerPixel(displayMetrics)
        }
    }

    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // Integer division rounds odd sizes down: a view from 10 to 21 has middle 5 + 10 = 15.
        // Mode 0 returns the shift that puts the child's middle on the container's middle, e.g.
        // 540 - 300 = 240.
        val childMiddle = (viewEnd - viewStart) / 2 + viewStart
        val containerMiddle = (boxEnd - boxStart) / 2 + boxStart
        return when (mode) {
            0 -> containerMiddle - childMiddle
            else -> super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
        }
    }
}
