/*
 * A horizontal, non-reversed linear layout manager created with a null context. Its smooth scrolls
 * use a CenterSmoothScroller created with null and 2.
 */
package com.brirevio.design.digital.businessadsmaker.autoscrollview.layoutmanager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.CenterSmoothScroller

class AutoScrollHorizontalListLayoutManager protected constructor() :
    LinearLayoutManager(null, HORIZONTAL, false) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int,
    ) {
        // This differs from the grid layout manager only in passing 2 rather than 1.
        val smoothScroller = CenterSmoothScroller(null, 2)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
