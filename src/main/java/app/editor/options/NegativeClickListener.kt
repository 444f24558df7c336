package app.editor.options

import android.content.DialogInterface

/** A dialog's cancel button (kind 17: the recent pictures panel's permission dialog): closes the dialog. */
class NegativeClickListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
