package app.editor.options

import android.content.DialogInterface

/**
 * The OK button of the picker's "this file is corrupted" notices (kinds 10 to 13: image or video,
 * from either list of the media grid): it closes the notice, and the user picks another file.
 */
class ConfirmListener(private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
