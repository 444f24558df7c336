package app.dialog

import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog

/** The positive button of a confirm dialog (CustomDialog). */
interface DialogPositiveListener {
    fun onPositiveClick(bottomSheetDialog: CustomDialog)
}
