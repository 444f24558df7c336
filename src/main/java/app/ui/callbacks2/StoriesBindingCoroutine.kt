/*
 * Disables the Done and Close buttons of the stories screen's content layout when invoked as a
 * suspending function, and ignores its argument.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import layouts.StoriesLayoutBinding as StoriesContentBinding

@Suppress(
    "RemoveRedundantQualifierName", "ReplaceIsEmptyWithIfEmpty", "ClickableViewAccessibility",
    "LocalVariableName", "LocalVariableInHierarchy", "NewApi", "AssignedValueIsNeverRead",
    "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VALUE", "DEPRECATION", "unchecked_cast"
)
class StoriesBindingCoroutine(
    private val activity: StoriesActivity
) : suspend (Any?) -> Unit {

    /**
     * Both buttons are reached by casting layoutContent to the stories content binding. If the
     * first cast fails, it throws ClassCastException and neither button changes.
     */
    override suspend fun invoke(scope: Any?) {
        val a: StoriesActivity = activity
        (a.binding.layoutContent as StoriesContentBinding).btnDone.isEnabled = false
        val a2: StoriesActivity = activity
        (a2.binding.layoutContent as StoriesContentBinding).btnClose.isEnabled = false
    }
}
