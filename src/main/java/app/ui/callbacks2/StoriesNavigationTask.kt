/*
 * Opens ViewActivity through ViewUtils.openActivity when run, and hands it a StoriesViewCallback
 * whose kind is picked from this task's kind. For kinds 0–3 the mapping swaps pairs (0→1, 1→0,
 * 2→3, 3→2). After that it runs 4→6, 5→7, 6→10, 7→11, 8→14, 9→15, 10→18, 11→19 and 12→22, and any
 * other value gives 23. The activity and the shared string reference go to the callback unchanged.
 * Being a Runnable lets it be posted to a Handler, which StoriesDelayedLaunch does with kinds 2,
 * 3, 5, 7, 9, 11 and 13.
 */
package app.ui.callbacks2

import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import kotlin.jvm.internal.Ref

@Suppress(
    "RemoveRedundantQualifierName", "ReplaceIsEmptyWithIfEmpty", "ClickableViewAccessibility",
    "LocalVariableName", "LocalVariableInHierarchy", "NewApi", "AssignedValueIsNeverRead",
    "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VALUE", "DEPRECATION", "unchecked_cast"
)
/**
 * Holds no state besides its three constructor values, so running one instance twice calls
 * openActivity twice with equal callbacks.
 */
class StoriesNavigationTask(
    private val kind: Int,
    private val activity: StoriesActivity,
    private val ref: Ref.ObjectRef<String>
) : Runnable {

    override fun run() {
        val activity = this.activity
        val ref = this.ref
        // Worked trace: launcher kind 6 falls to that class's else branch and posts kind 13. Kind
        // 13 falls to the else branch here and passes 23 to StoriesViewCallback.
        when (kind) {
            0 -> {
                ViewUtils.openActivity(
                    activity, ViewActivity::class.java,
                    StoriesViewCallback(1, activity, ref)
                )
            }
            1 -> {
                // For kinds 0 and 1 the callback kind is the swapped pair value, not the next
                // number up.
                ViewUtils.openActivity(
                    activity, ViewActivity::class.java,
                    StoriesViewCallback(0, activity, ref)
                )
            }
            2 -> {
                ViewUtils.openActivity(
                    activity, ViewActivity::class.java,
                    StoriesViewCallback(3, activity, ref)
                )
            }
            3 -> {
                ViewUtils.openActivity(
                    activity, ViewActivity::class.java,
                    StoriesViewCallback(2, activity, ref)
                )
            }
            4 -> {
                ViewUtils.openActivity(
                    activity, ViewActivity::class.java,
                    StoriesViewCallback(6, activity, ref)
                )
            }
            5 -> {
                ViewUtils.openActivity(
                    activity, ViewActivity::class.java,
                    StoriesViewCallback(7, activity, ref)
                )
            }
            6 -> {
                ViewUtils.openActivity(
                    activity, ViewActivity::class.java,
                    StoriesViewCallback(10, activity, ref)
                )
            }
            7 -> {
                ViewUtils.openActivity(
                    activity, ViewActivity::class.java,
                    StoriesViewCallback(11, activity, ref)
                )
            }
            8 -> {
                ViewUtils.openActivity(
                    activity, ViewActivity::class.java,
                    StoriesViewCallback(14, activity, ref)
                )
            }
            9 -> {
                ViewUtils.openActivity(
                    activity, ViewActivity::class.java,
                    StoriesViewCallback(15, activity, ref)
                )
            }
            10 -> {
                ViewUtils.openActivity(
                    activity, ViewActivity::class.java,
                    StoriesViewCallback(18, activity, ref)
                )
            }
            11 -> {
                ViewUtils.openActivity(
                    activity, ViewActivity::class.java,
                    StoriesViewCallback(19, activity, ref)
                )
            }
            12 -> {
                ViewUtils.openActivity(
                    activity, ViewActivity::class.java,
                    StoriesViewCallback(22, activity, ref)
                )
            }
            else -> {
                ViewUtils.openActivity(
                    activity, ViewActivity::class.java,
                    StoriesViewCallback(23, activity, ref)
                )
            }
        }
    }
}
