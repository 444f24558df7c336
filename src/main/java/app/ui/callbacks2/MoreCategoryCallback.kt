/*
 * Zero-argument function for MoreCategoryActivity whose result depends on type. Type 0 passes the
 * cardnativeid view to ViewUtils.reveal and returns Unit; any other value returns a
 * SubCategoryRepository for the activity.
 */
package app.ui.callbacks2

import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.activities.MoreCategoryActivity
import repository.SubCategoryRepository

class MoreCategoryCallback(private val activity: MoreCategoryActivity, private val type: Int) : () -> Any {

    override fun invoke(): Any {
        val activity = activity
        return when (type) {
            0 -> {
                ViewUtils.reveal(activity.binding.cardnativeid)
                Unit
            }
            else -> {
                // Each call builds a new repository; nothing is cached between calls.
                SubCategoryRepository(activity)
            }
        }
    }

}
