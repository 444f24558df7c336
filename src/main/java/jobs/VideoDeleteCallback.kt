package jobs

import app.dialog.DismissListener
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog
import kotlin.jvm.internal.Ref

/**
 * Hears the pro-features dialog that the video editor shows instead of saving when a free user's
 * video uses premium features (the list in [features]). The save was held back while the editor
 * stayed busy (exporting); once the dialog goes, the editor is free again and the save may be asked for anew.
 */
class VideoDeleteCallback(
    private val activity: VideoStoryActivity,
    private val features: Ref.ObjectRef<*>,
    private val message: Ref.ObjectRef<*>,
) : DismissListener {

    override fun onBottomSheetConfirmed(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
    }

    override fun onBottomSheetDismissed(bottomSheetDialog: CustomDialog) {
        bottomSheetDialog.dismiss()
    }

    override fun onDismiss() {
        activity.isExporting = false
    }
}
