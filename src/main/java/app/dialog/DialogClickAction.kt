package app.dialog

import android.app.Dialog

/**
 * A button of the logo lock dialog: the dialog closes and the lock handler gets the choice, "AD"
 * for the watch-an-ad button (kind 0) and "PRO" for the go-pro button (kind 1).
 */
class DialogClickAction(
    private val dialog: Dialog,
    private val lockAction: (Any?) -> Any?,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        dialog.dismiss()
        lockAction(if (kind == 0) "AD" else "PRO")
        return Unit
    }
}
