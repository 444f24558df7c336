package app.dialog

import com.brirevio.design.digital.businessadsmaker.dialog.CustomLockDialog

/**
 * What the lock dialog (CustomLockDialog) reports to the screen that opened it: the "Get PRO"
 * button, the "Watch Video Ad" button, and the dialog going away (by any button, back or cancel).
 */
interface LockDialogListener {
    /** The pro button; the listener opens the subscription screen. */
    fun onProClick(dialog: CustomLockDialog)

    /** The watch-ad button; the listener shows a rewarded ad to unlock the item. */
    fun onAdsClick(dialog: CustomLockDialog)

    fun onDismiss()
}
