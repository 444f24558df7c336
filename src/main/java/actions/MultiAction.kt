package actions

import app.dialog.DismissListener
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog
import kotlin.jvm.internal.Ref

/**
 * Hears the pro-features dialog that the poster editor shows instead of saving when a free user's
 * design uses premium features ([features]: "format", "curve", "anim", "font"; kind 22). The save
 * was held back with its button disabled; once the dialog goes, the button works again and the
 * save may be asked for anew.
 */
class MultiAction(
    private val activity: StoriesActivity,
    private val features: ArrayList<*>,
    private val format: Ref.ObjectRef<*>,
    private val kind: Int,
) : DismissListener {

    override fun onBottomSheetConfirmed(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
    }

    override fun onBottomSheetDismissed(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
    }

    override fun onDismiss() {
        if (activity.isFinishing) return
        activity.binding.content.btnSave.isEnabled = true
        activity.isCropping2 = false
    }
}
