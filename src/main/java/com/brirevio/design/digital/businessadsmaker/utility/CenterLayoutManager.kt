/*
 * Linear layout manager that answers smoothScrollToPosition with a CenterSmoothScroller instead of
 * the default scroller.
 */
package com.brirevio.design.digital.businessadsmaker.utility

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.CenterSmoothScroller

class CenterLayoutManager : LinearLayoutManager {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(orientation: Int) : super(null, orientation, false)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // Each call builds a new scroller, so an earlier scroll does not carry its settings into
        // the next one.
        val smoothScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(recyclerView.context, 0)

        // The target must be set before startSmoothScroll hands the scroller to the RecyclerView;
        // state is not used.
        smoothScroller.setTargetPosition(position)
        startSmoothScroll(smoothScroller)
    }
}
