package app.ui.callbacks2

import android.content.DialogInterface

/**
 * A dialog's cancel (back or a touch outside; kind 1: the business details screen's storage
 * permission explanation): the dialog is closed and nothing else happens.
 */
class DialogFlagListener(private val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
