package options

import android.content.DialogInterface

/** A dialog button that only closes its dialog (kind 16: the permission dialog's cancel). */
class DialogDismissListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
