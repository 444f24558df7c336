package options

import android.content.DialogInterface

/** A dialog's cancel button (kind 8: the poster editor's permission explanation): closes the dialog. */
class DialogClickHandler(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
