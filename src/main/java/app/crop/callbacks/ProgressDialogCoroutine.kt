/*
 * Shows a blocking wait dialog on FreeHandCropNewActivity and keeps it in progressDialog, which
 * other code must use to dismiss it.
 */
package app.crop.callbacks

import android.app.ProgressDialog

import com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity.FreeHandCropNewActivity

import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.brirevio.design.digital.businessadsmaker.R.style as StyleIds

/**
 * There is no suspension point inside, and it creates and shows a dialog, so it must be called on
 * the main thread.
 */
suspend fun ProgressDialogCoroutine(activity: FreeHandCropNewActivity) {
    activity.progressDialog = ProgressDialog(activity, StyleIds.MyAlertDialogStyle)
    // Back presses cannot close it, so only a dismiss through progressDialog removes it.
    activity.progressDialog!!.setCancelable(false)
    activity.progressDialog!!.setMessage(activity.getString(StringIds.please_wait))
    activity.progressDialog!!.show()
}
