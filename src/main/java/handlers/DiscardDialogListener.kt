package handlers

import app.dialog.DismissListener
import com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity.FreeHandCropNewActivity
import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog

/**
 * The cut-out screen's "discard cut out?" dialog (kind 9): Continue keeps editing, Discard leaves
 * the screen without saving.
 */
class DiscardDialogListener(private val activity: FreeHandCropNewActivity, private val kind: Int) : DismissListener {

    override fun onBottomSheetConfirmed(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
    }

    override fun onBottomSheetDismissed(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
        activity.finish()
    }

    override fun onDismiss() {
        activity.discardDialog = null
    }
}
