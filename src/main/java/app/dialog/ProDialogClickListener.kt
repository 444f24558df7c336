/*
 * Handles ProDialog clicks: type 0 reports an action and leaves the dialog open, while any other
 * type dismisses first, then notifies onDismiss. Both need dismissListener set.
 */
package app.dialog

import android.view.View

import com.brirevio.design.digital.businessadsmaker.dialog.ProDialog

class ProDialogClickListener(private val dialog: ProDialog, private val type : Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                dialog.dismissListener!!.onAction(dialog)
            }
            else -> {
                dialog.dismiss()

                dialog.dismissListener!!.onDismiss()
            }
    }
}
}
