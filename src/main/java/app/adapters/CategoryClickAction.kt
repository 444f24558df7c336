/*
 * Handles a category card click through one callable whose behaviour depends on type. Type 0 logs
 * the click, opens CategoryItemActivity with a type-1 instance for the same adapter position, then
 * shows a full native ad half a second later on the main thread. Any other type treats its
 * argument as a Bundle and writes the selected category into it.
 */
package app.adapters

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity
import com.brirevio.design.digital.businessadsmaker.data.model.SubCategory
import com.brirevio.design.digital.businessadsmaker.model.YearlyDataModel
import java.util.ArrayList

class CategoryClickAction(
    private val owner: MoreCategoryAdapter,
    private val position: Int,
    private val type: Int
) : (Any?) -> Any {

    override fun invoke(event: Any?): Any {
        return when (type) {
            0 -> {
                ViewUtils.logEvent("Card Click", "DEVTAGGGGGGG")
                ViewUtils.openActivity(
                    owner.context,
                    CategoryItemActivity::class.java,
                    CategoryClickAction(owner, position, 1)
                )
                val activity = owner.context
                // The ad call is posted 500 ms later on the main looper instead of running at
                // once, so it runs after openActivity has returned.
                Handler(Looper.getMainLooper()).postDelayed({
                    activity.showFullNativeApero()
                }, 500)
                Unit
            }

            else -> {
                // The cast throws ClassCastException unless the caller passes a Bundle, and the
                // element at position must likewise be a YearlyDataModel.
                event as Bundle
                val tagList: ArrayList<SubCategory> = ArrayList<SubCategory>()
                tagList.add(
                    owner.categories[position].let {
                            category ->
                        category as YearlyDataModel
                        SubCategory(category.uid, 5, category.yearlyName)
                    }

                )
                val bundle1 = Bundle()
                bundle1.putSerializable("subCategory", tagList)
                event.putBundle("BUNDLE", bundle1)
                event.putString(
                    "type", (owner.categories[position] as YearlyDataModel).type
                )
                event.putString(
                    "ratio", "1:1"
                )
                event.putInt(
                    "pid", 5
                )
                Unit
            }
        }
    }
}
