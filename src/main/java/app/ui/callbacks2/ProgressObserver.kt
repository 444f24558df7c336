/*
 * Observer on a CategoryItemActivity that either stores a new span count (type 0) or reacts to a
 * loading flag (any other type). Each false flag hides the progress container and advances
 * pageSize, which serves as a counter. When the counter reaches 3 it resets to 0 and posts
 * CategoryItemTask type 1 on the main looper 500 ms later. True values are only logged.
 */
package app.ui.callbacks2

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Observer
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity

class ProgressObserver(private val activity: CategoryItemActivity, private val type: Int) : Observer<Any> {

    override fun onChanged(it: Any) {
        val activity = activity
        when (type) {
            0 -> {
                // The Int cast lies outside any try, so a value that is not an Int throws
                // ClassCastException here.
                activity.spanCount = it as Int
            }
            else -> {
                // This Boolean cast also lies outside the try. Exceptions from the logging and
                // view calls below are caught and dropped.
                val it = it as Boolean
                try {
                    Log.d(activity.screenTag, "flProgressbarLayout: hide(2) $it ${activity.pageSize}")
                    if (!it) {
                        Log.d(activity.screenTag, "flProgressbarLayout: hide(3) ${activity.isFromAllCategories} ${activity.isEmptyState} $it ${activity.pageSize}")
                        Log.d(activity.screenTag, "flProgressbarLayout: hide(4) $it ${activity.pageSize}")
                        // The counter counts false values 1, 2, 3 and then returns to 0, so the
                        // delayed hide fires on the third, sixth and later false values.
                        activity.pageSize++
                        // Every third hidden state, hide the loading view shortly after
                        if (activity.pageSize == 3) {
                            Log.d(activity.screenTag, "flProgressbarLayout: hide(5)")
                            activity.pageSize = 0
                            Handler(Looper.getMainLooper()).postDelayed(
                                app.ui.callbacks2.CategoryItemTask(activity, 1), 500.toLong()
                            )
                        }
                        // This runs on every false value, whatever the counter shows.
                        ViewUtils.hide(activity.binding.progressContainer)
                    }
                } catch (e: Exception) {

                }
            }
        }
    }

}
