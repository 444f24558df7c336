/*
 * Serves StoriesActivity's two-argument callbacks, with the kind fixed at construction. Kind 0
 * takes an export format and a toggle id and calls saveImage with them. Any other kind takes a
 * list and an Int and starts StoriesLoadCoroutine in the activity's lifecycleScope, which is
 * cancelled when the activity is destroyed.
 */
package app.ui.callbacks2

import androidx.lifecycle.lifecycleScope
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import kotlinx.coroutines.launch

/** Export and load callbacks for StoriesActivity. */
class StoriesExportHandler(val activity: StoriesActivity, val kind: Int) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val selectedTypes = p1 as String
                val toggleId = p2 as String
                // Only the exact strings "JPG", "PNG" and "PDF" start a save. Any other format,
                // including lowercase, does nothing.
                when (selectedTypes) {
                    "JPG" -> {
                        activity.saveImage(
                            "JPG",
                            toggleId, true)
                    }
                    "PNG" -> {
                        activity.saveImage(
                            "PNG",
                            toggleId, true)
                    }
                    "PDF" -> {
                        activity.saveImage(
                            "PDF",
                            toggleId, true)
                    }
                }
            }
            else -> {
                val list = p1 as ArrayList<*>
                // This cast throws if p2 is null or not an Int.
                val intRef = p2 as Int
                activity.lifecycleScope.launch(
                    block = StoriesLoadCoroutine(
                        activity, list,
                        intRef
                    ))
            }
        }
        return Unit
    }
}
