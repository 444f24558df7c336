/*
 * Schedules a StoriesNavigationTask to run 1500 ms later on the main looper. The task's kind is
 * chosen from this launcher's kind, and the activity and the shared string reference are passed on
 * unchanged. Kinds 0–5 map to navigation kinds 2, 3, 5, 7, 9 and 11, and any other value maps to
 * 13. This class only adds the delay; the screen change itself happens in the task.
 */
package app.ui.callbacks2

import android.os.Handler
import android.os.Looper
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import kotlin.jvm.internal.Ref

@Suppress(
    "RemoveRedundantQualifierName", "ReplaceIsEmptyWithIfEmpty", "ClickableViewAccessibility",
    "LocalVariableName", "LocalVariableInHierarchy", "NewApi", "AssignedValueIsNeverRead",
    "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VALUE", "DEPRECATION", "unchecked_cast"
)
/**
 * The same Ref.ObjectRef instance is forwarded, so anything written to its element before the
 * delay ends is what the task and its callback see.
 */
class StoriesDelayedLaunch(
    private val kind: Int,
    private val activity: StoriesActivity,
    private val ref: Ref.ObjectRef<String>
) : Function0<Unit> {

    override fun invoke() {
        val activity = this.activity
        val ref = this.ref
        // Example: kind 3 posts StoriesNavigationTask(7, ...). When that runs, it opens
        // ViewActivity with StoriesViewCallback(11, ...).
        when (kind) {
            0 -> {
                // A new Handler is made on every call and no reference to it is kept, so this
                // class cannot cancel the post once it is made. The task keeps the activity
                // reachable until it runs.
                Handler(Looper.getMainLooper()).postDelayed(
                    StoriesNavigationTask(2, activity, ref),
                    1500L
                )
            }
            1 -> {
                Handler(Looper.getMainLooper()).postDelayed(
                    StoriesNavigationTask(3, activity, ref),
                    1500L
                )
            }
            2 -> {
                Handler(Looper.getMainLooper()).postDelayed(
                    StoriesNavigationTask(5, activity, ref),
                    1500L
                )
            }
            3 -> {
                Handler(Looper.getMainLooper()).postDelayed(
                    StoriesNavigationTask(7, activity, ref),
                    1500L
                )
            }
            4 -> {
                Handler(Looper.getMainLooper()).postDelayed(
                    StoriesNavigationTask(9, activity, ref),
                    1500L
                )
            }
            5 -> {
                Handler(Looper.getMainLooper()).postDelayed(
                    StoriesNavigationTask(11, activity, ref),
                    1500L
                )
            }
            else -> {
                Handler(Looper.getMainLooper()).postDelayed(
                    StoriesNavigationTask(13, activity, ref),
                    1500L
                )
            }
        }
    }
}
