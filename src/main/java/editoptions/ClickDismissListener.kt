package editoptions

import android.content.DialogInterface

/** A dialog's cancel button (kind 1: the permission explanation): closes the dialog. */
class ClickDismissListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
