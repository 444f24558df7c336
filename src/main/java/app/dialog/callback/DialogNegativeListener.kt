package app.dialog.callback

import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog

/** The negative button of a confirm dialog (CustomDialog). */
interface DialogNegativeListener {
    fun onNegativeClick(bottomSheetDialog: CustomDialog)
}
