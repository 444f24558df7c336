/*
 * Gives each child of a RecyclerView grid layout-animation parameters, so that a
 * GridLayoutAnimationController can stagger items by row and column. This happens only when an
 * adapter is set and the layout manager is a GridLayoutManager; otherwise each child gets the
 * default per-child parameters. Cells are computed from the end of the list, so the last item
 * always lands in the last column of the last row.
 */
package com.brirevio.design.digital.businessadsmaker.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AnimationGridRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    override fun attachLayoutAnimationParameters(
        child: View, params: ViewGroup.LayoutParams, index: Int, count: Int
    ) {
        val adapter = adapter
        val layoutManager = layoutManager
        if (adapter == null || layoutManager !is GridLayoutManager) {
            super.attachLayoutAnimationParameters(child, params, index, count)
        } else {
            // Reuses parameters already attached to the child and creates them only when none of
            // the grid type exist.
            var animationParams: GridLayoutAnimationController.AnimationParameters =
                params.layoutAnimationParameters as? GridLayoutAnimationController.AnimationParameters
                    ?: GridLayoutAnimationController.AnimationParameters()
            params.layoutAnimationParameters = animationParams

            // Place each item in its grid cell, counted back from the last item.
            val columns: Int = layoutManager.spanCount
            animationParams.count = count
            animationParams.index = index
            animationParams.columnsCount = columns
            // Rounded up: count 10 with 3 columns gives 4 rows.
            animationParams.rowsCount = (count + columns - 1) / columns
            val invertedIndex: Int = count - 1 - index
            // With count 10 and 3 columns: index 9 gives inverted 0, so column 2 and row 3; index
            // 1 gives inverted 8, so column 0 and row 1; index 0 gives column 2 and row 0, leaving
            // the short row at the top, right-aligned.
            animationParams.column = columns - 1 - invertedIndex % columns
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns
        }
    }
}
