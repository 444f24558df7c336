/*
 * Runs one of eight deferred actions, chosen by type, against a target cast to the class that case
 * expects. Types 0, 1 and 3 return a new SubCategoryRepository built from the target's context.
 * Types 2, 4, 5 and 6 update views and return Unit, type 7 returns a Rect, and any other type
 * throws IllegalArgumentException.
 */
package app.adapters

import android.graphics.Rect
import android.util.Log
import app.core.dispatch.ViewUtils
import repository.SubCategoryRepository
import com.brirevio.design.digital.businessadsmaker.model.SizeModel
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerOneApero
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerThreeApero
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerThreeFullNative
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerTwoFullNative
import com.brirevio.design.digital.businessadsmaker.fragments.SizeFragment
import com.brirevio.design.digital.businessadsmaker.welbetix.DrawPorterDuffView

class TaskInvoker(private val target: Any, private val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> (target as MoreCategoryAdapter).context.let { SubCategoryRepository(it) }
            1 -> (target as HomeCategoryAdapter).activity.let { SubCategoryRepository(it) }
            2 -> {
                ViewUtils.hideLayout((target as FragmentPagerOneApero).binding.organization)
                Unit
            }
            3 -> (target as FragmentPagerThreeApero).requireContext().let { SubCategoryRepository(it) }
            4 -> {
                ViewUtils.stopShimmer((target as FragmentPagerThreeFullNative).binding.shimmerViewContainer)
                Unit
            }
            5 -> {
                ViewUtils.stopShimmer((target as FragmentPagerTwoFullNative).binding.shimmerViewContainer)
                Unit
            }
            // Requires the fragment's adapter to be set, or !! throws. The empty-state views are
            // hidden before the sizes list is submitted.
            6 -> (target as SizeFragment).let {
                Log.d("TAGS", "addItem: ")
                ViewUtils.hide(it.binding.noDataFound)
                ViewUtils.hide(it.binding.imageView9)
                it.adapter!!.submitList(it.sizes as List<SizeModel>)
                Unit
            }

            // Returns a rectangle covering the view from its origin, e.g. a 300 by 200 view gives
            // Rect(0, 0, 300, 200). Before layout, both sizes are 0.
            7 -> {
                (target as DrawPorterDuffView).let {
                    Rect(0, 0, it.width, it.height)
                }
            }
            else -> throw IllegalArgumentException("type $type")
        }
    }
}
