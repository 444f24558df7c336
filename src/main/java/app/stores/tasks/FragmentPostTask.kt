/*
 * Handles a chosen store graphic in two hops. Mode 0 records the graphic's uid in adPreferences.
 * It then posts a mode 1 copy of itself to the main looper, and that copy calls fragment.addItem.
 */
package app.stores.tasks

import android.os.Handler
import android.os.Looper
import logging.LogHelper
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment

class FragmentPostTask(private val fragment: PlaceholderFragment,
                       private val model: GraphicModel,
                       private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {

            0 -> {
                // Without an activity nothing is recorded and addItem is never reached.
                if (fragment.mActivity != null) {
                    // The key is "store_" plus the uid, so uid 42 gives "store_42", set to 1.
                    fragment.adPreferences!!.edit().putInt("store_" + model.uid, 1).apply()
                    Handler(Looper.getMainLooper()).post(FragmentPostTask(fragment, model, 1))
                }
            }


            else -> {
                try {
                    // Any exception from addItem is logged under handleClick instead of crashing
                    // the posted task.
                    fragment.addItem(model)
                } catch (e: Exception) {
                    LogHelper.logError("handleClick: ", e.message, fragment.className)
                }
            }
        }
    }
}
