/*
 * Replaces ViewPager's internal scroller through reflection when the pager is built, so the speed
 * of page-change scrolls can later be scaled with setScrollDurationFactor.
 */
package com.brirevio.design.digital.businessadsmaker.subScriptionScreen

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import androidx.viewpager.widget.ViewPager
import app.dispatch2.DurationScroller

class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * Stays null if the reflection in init fails before this scroller is created, and then
     * setScrollDurationFactor does nothing.
     */
    private var scroller: DurationScroller? = null

    init {
        // Swap the pager's private scroller for one whose scroll duration can be scaled
        try {
            val viewpager = ViewPager::class.java
            val scroller = viewpager.getDeclaredField("mScroller").apply { isAccessible = true }
            val interpolator = viewpager.getDeclaredField("sInterpolator")
                .apply { isAccessible = true }
            // sInterpolator is read with a null receiver because it is a static field, so the new
            // scroller keeps the pager's own easing curve and starts with a factor of 1.0.
            this.scroller = DurationScroller(context, interpolator.get(null) as Interpolator)
                .apply { durationFactor = 1.0 }
            scroller.set(this, this.scroller)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setScrollDurationFactor(scrollFactor: Double) {
        scroller?.durationFactor = scrollFactor
    }
}
