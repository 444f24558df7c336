/*
 * Handles the lock dialog's buttons: every click dismisses the dialog, and only the pro click then
 * opens the subscription screen from activity1.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.dialog.CustomLockDialog
import app.dialog.LockDialogListener
import app.util2.openSubscriptionScreen

// activity1 holds the VideoStoryActivity for the dialog callbacks.
class LockDialogHandler(var activity1: Any? = null) : LockDialogListener {



    override fun onProClick(dialog : CustomLockDialog) {
        dialog.dismiss()
        // The cast throws if activity1 is still null or holds anything other than a
        // VideoStoryActivity.
        openSubscriptionScreen(activity1 as VideoStoryActivity)

    }

    override fun onAdsClick(dialog : CustomLockDialog) {
        dialog.dismiss()

    }

    override fun onDismiss() {
    }
}
