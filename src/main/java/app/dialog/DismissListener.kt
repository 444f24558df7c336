package app.dialog

import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog

/**
 * What a confirm dialog (the paint, cut-out and QR screens' CustomDialog; the pro-features dialog)
 * reports to the screen that opened it: its positive button, its negative button, and its going
 * away by any button, back or cancel.
 */
interface DismissListener {
    /** The positive button (Save, Continue). */
    fun onBottomSheetConfirmed(bottomSheetDialog: CustomDialog)

    /** The negative button (Cancel, Discard). */
    fun onBottomSheetDismissed(bottomSheetDialog: CustomDialog)

    fun onDismiss()

    /**
     * The pro-features dialog's upgrade button: opens the premium screen over the screen that
     * showed the dialog, which goes away as that screen covers it.
     */
    fun onAction(dialog: com.brirevio.design.digital.businessadsmaker.dialog.ProDialog) {
        app.util2.openSubscriptionScreen(dialog.requireActivity())
    }
}
