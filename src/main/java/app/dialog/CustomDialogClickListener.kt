/*
 * Routes a CustomDialog button click to the dialog's listener, with the callback picked by the
 * type fixed at construction: 0 closes, 1 continues or discards, and any other type confirms.
 * Every branch needs dialog.listener set, because the !! throws NullPointerException when it is
 * null.
 */
package app.dialog


import android.view.View

import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog

class CustomDialogClickListener(private val dialog: CustomDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (type) {
            1 -> {
                val context = dialog.getContext()
                val listener = dialog.listener
                if (context is StoriesActivity) {
                    // Type 1 can discard only when the context is a StoriesActivity. The title is
                    // matched against R.string.discard_template ignoring case, so a title that
                    // differs only in letter case still discards.
                    if (dialog.title.equals(dialog.getString(R.string.discard_template), true)) {
                        listener!!.onDiscardTemplate(dialog)
                    } else {
                        listener!!.onContinue(dialog)
                    }
                } else {
                    listener!!.onContinue(dialog)
                }
            }
            0 -> {
                dialog.listener!!.onClose(dialog)
            }
            else -> {
                dialog.listener!!.onConfirm(dialog)

            }

        }
    }
}
