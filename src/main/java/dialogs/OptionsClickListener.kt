package dialogs

import android.content.DialogInterface

/** A dialog's cancel button (kind 15: the trending list's "Permission Required" dialog): closes the dialog. */
class OptionsClickListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
