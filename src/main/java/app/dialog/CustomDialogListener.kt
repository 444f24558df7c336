package app.dialog

import com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog

/**
 * What the two-button dialog (CustomDialog: save, delete, discard) reports to the screen that
 * opened it, through CustomDialogClickListener and its own dismiss.
 */
interface CustomDialogListener {
    /** The positive button (Save, Delete, Continue). */
    fun onContinue(dialog: CustomDialog)

    /** The positive button of the editor's "discard template" dialog (keep the design as a draft). */
    fun onDiscardTemplate(dialog: CustomDialog)

    /** The negative button (Cancel, Discard). */
    fun onClose(dialog: CustomDialog)

    /** The close icon. */
    fun onConfirm(dialog: CustomDialog)

    /** The dialog went away, by any button, back or cancel. */
    fun onDismiss()
}
