package dialogs

import app.dialog.CustomDialogListener
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog

/**
 * The video editor's "discard template" dialog (kind 10): Continue keeps editing, Discard leaves
 * the editor without saving; once the dialog is gone, back works again.
 */
class DiscardDialogCallback(private val activity: VideoStoryActivity, private val kind: Int) : CustomDialogListener {
    override fun onContinue(dialog: CustomDialog) {
        dialog.dismiss()
    }

    override fun onDiscardTemplate(dialog: CustomDialog) {
        dialog.dismiss()
    }

    override fun onClose(dialog: CustomDialog) {
        dialog.dismiss()
        activity.finish()
    }

    override fun onConfirm(dialog: CustomDialog) {
        dialog.dismiss()
    }

    override fun onDismiss() {
        activity.isDialogShowing = false
    }
}
