/*
 * Staggered grid layout manager that catches an IndexOutOfBoundsException thrown during layout and
 * logs it instead of crashing.
 */
package com.brirevio.design.digital.businessadsmaker.utility

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class WrapContentStaggeredGridLayoutManager:StaggeredGridLayoutManager {
    /**
     * The argument is passed as the span count, despite its name, and the orientation is always
     * vertical.
     */
    constructor(orientation: Int):super(orientation, VERTICAL)
    constructor(context:Context?,attrs:AttributeSet?,defStyleAttr:Int,defStyleRes:Int):super(context,attrs,defStyleAttr,defStyleRes)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(
                recycler,
                state
            )
        } catch (e: IndexOutOfBoundsException) {
            Log.e("onLayoutChildren", "meet a IOOBE in RecyclerView")
        }

    }
}
