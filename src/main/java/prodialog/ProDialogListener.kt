package prodialog

import com.brirevio.design.digital.businessadsmaker.dialog.ProDialog

/** What the pro-features dialog (ProDialog) reports: the user goes on to upgrade, or it went away. */
interface ProDialogListener {
    fun onProceed(bottomSheetDialog: ProDialog)

    fun onDismiss()
}
