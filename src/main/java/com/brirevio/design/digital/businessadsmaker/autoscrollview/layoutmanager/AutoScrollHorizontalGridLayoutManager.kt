/*
 * A two-row horizontal staggered grid. Its smooth scrolls go through a CenterSmoothScroller
 * created with null and 1 and aimed at the requested position.
 */
package com.brirevio.design.digital.businessadsmaker.autoscrollview.layoutmanager

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util2.CenterSmoothScroller

class AutoScrollHorizontalGridLayoutManager protected constructor() :
    StaggeredGridLayoutManager(2, HORIZONTAL) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // A new scroller is built for every call and receives only the target position.
        val smoothScroller = CenterSmoothScroller(null, 1)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
