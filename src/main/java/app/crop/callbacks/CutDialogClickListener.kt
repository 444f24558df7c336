/*
 * Handles a click in one of the crop screen's dialogs, chosen by kind. Kind 0 closes the dialog,
 * runs the cut on the new-cut button, and enables saving and the anchor view. Any other kind
 * closes the dialog and the progress dialog and stores the scaled bitmap in BitmapHolder. It then
 * opens a save confirmation that cannot be cancelled, whose action is an ActionDispatcher with
 * code 7.
 */
package app.crop.callbacks

import android.content.DialogInterface
import android.view.View
import app.core.dispatch.ActionDispatcher as DialogPositiveAction
import app.shared.BitmapHolder
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity.FreeHandCropNewActivity
import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog

class CutDialogClickListener(private val activity: FreeHandCropNewActivity, private val anchorView: View, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                activity.onClickCut(activity.binding.imgNewCut)
                activity.saveImage.setEnabled(true)
                val anchor = anchorView
                anchor.setEnabled(true)
            }
            else -> {
                dialog.dismiss()
                activity.progressDialog!!.dismiss()
                BitmapHolder.currentPrivacyStatus = activity.scaledBitmap
                // From here on, dialog refers to the new CustomDialog, which shadows the
                // DialogInterface parameter dismissed above.
                val dialog = CustomDialog(
                    "Save Cut-Out",
                    "Are you sure you want to save the image?",
                    "Save",
                    "Cancel",
                    R.drawable.ic_save_dialog,
                    DialogPositiveAction(7, activity, anchorView, false)
                )
                dialog.setCancelable(false)
                activity.saveDialog = dialog
                dialog.show(activity.getSupportFragmentManager(), "save_dialog")
            }
        }
    }
}
