/*
 * Two-argument callback whose action is chosen by type. Type 0 forwards a store transaction and
 * customer info to the target function. Type 1 launches SaveClipsTask for a trim activity. Any
 * other type stores a category list on a creation fragment and sets the visibility of its category
 * list. The target and both arguments must have the types that branch casts to, or the call
 * throws.
 */
package app.billing

import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import app.core.dispatch.ViewUtils
import app.ui.callbacks2.SaveClipsTask
import com.brirevio.design.digital.businessadsmaker.activities.TrimActivity
import com.brirevio.design.digital.businessadsmaker.fragments.CreationFragment
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction

class ActionAdapter(val target: Any, val type: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (type) {
            0 -> {
                // A null transaction skips the callback without error, but a null customerInfo
                // throws, because the cast to CustomerInfo does not allow null.
                val transaction = first as StoreTransaction?
                val customerInfo = second as CustomerInfo
                if (transaction != null) {
                    val callback = target as (StoreTransaction, CustomerInfo) -> Unit
                    callback(transaction, customerInfo)
                }
            }
            1 -> {
                val list = first as ArrayList<String>
                val position = second as Int
                // The task runs in GlobalScope, which is not cancelled when the activity finishes.
                GlobalScope.launch(block = SaveClipsTask(target as TrimActivity, list, position, null))
            }
            else -> {
                val it1 = first as Boolean
                val categoryModelList = second as ArrayList<Any>
                val fragment = target as CreationFragment
                // The list is stored before the visibility change, so it is set whichever flag
                // arrives.
                fragment.categoryModelList = categoryModelList
                if (it1) {
                    ViewUtils.visible(fragment.binding.recyclerViewCategory)
                    ViewUtils.gone(fragment.binding.recyclerViewCategory, true)
                } else {
                    ViewUtils.gone(fragment.binding.recyclerViewCategory)
                }
            }
        }
    }
}
