package app.ui.callbacks2

import app.dialog.LockDialogListener
import app.util2.openSubscriptionForResult
import app.util2.openSubscriptionScreen
import binding.ImageBindingAdapter
import com.brirevio.design.digital.businessadsmaker.dialog.CustomLockDialog
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity

/**
 * The video editor's "remove watermark" lock dialog (VideoStoryCallback kind 0): Get PRO opens the
 * subscription screen; Watch Video Ad shows the rewarded ad, and when it was not watched the
 * subscription screen opens for a result instead. Nothing was locked before the dialog opened, so
 * dismissing it leaves the screen as it is.
 */
class WatchAdCallback(private val activity: VideoStoryActivity) : LockDialogListener {
    override fun onProClick(dialog: CustomLockDialog) {
        dialog.dismiss()
        openSubscriptionScreen(activity)
    }

    override fun onAdsClick(dialog: CustomLockDialog) {
        dialog.dismiss()
        ImageBindingAdapter.openWith(activity) { watched ->
            if (watched != true) {
                openSubscriptionForResult(activity)
            }
        }
    }

    override fun onDismiss() {
    }
}
