/*
 * Undoes dialog-driven state on dismissal, with the type code choosing the target: 0 turns off a
 * FirstLanguageAct's blur, 1 re-enables a ViewActivity's back button, and any other value clears a
 * CreationFragment's rationale flag.
 */
package app.ui.callbacks2

import android.content.DialogInterface
import com.brirevio.design.digital.businessadsmaker.activities.FirstLanguageAct
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import com.brirevio.design.digital.businessadsmaker.fragments.CreationFragment

class DialogDismissListener(
    private val target: Any,
    private val type: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        when (type) {
            // The target is cast to the class its type implies, so a mismatched target and type
            // pair throws ClassCastException when the dialog closes.
            0 -> { (target as FirstLanguageAct).applyBackgroundBlur(false) }
            1 -> { (target as ViewActivity).binding.backButton!!.isEnabled = true }
            else -> { (target as CreationFragment).permissionRationaleShown = false }
        }
    }
}
