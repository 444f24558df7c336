/*
 * Sends a CustomLockDialog click to its listener by type: 1 asks for ads, 0 for pro, and any other
 * type just dismisses. Types 0 and 1 throw NullPointerException if listener is null.
 */
package app.dialog

import android.view.View

import com.brirevio.design.digital.businessadsmaker.dialog.CustomLockDialog

class CustomLockDialogClickListener(private val dialog: CustomLockDialog, private val type : Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (type) {
            1 -> {
                dialog.listener!!.onAdsClick(dialog)
            }
            0 -> {
                dialog.listener!!.onProClick(dialog)
            }
            else -> {
                dialog.dismiss()

            }

        }
    }
}
