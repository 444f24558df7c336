/*
 * Click handler for PremiumDialog with one branch per type given at construction. Types 0, 2 and 4
 * leave the dialog showing. Types 1 and 3 dismiss it before the branch ends, and so does every
 * other type, including 5 and up or negatives, since these reach the else branch.
 */
package app.dialog

import android.view.View

import com.brirevio.design.digital.businessadsmaker.dialog.PremiumDialog

class PremiumDialogClickListener(private val dialog: PremiumDialog, private val type : Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                dialog.javaClass
                throw NullPointerException()
            }

            1 -> {
                dialog.dismiss()
                throw NullPointerException()
            }

            2 -> {
                dialog.javaClass
                throw NullPointerException()
            }

            3 -> {
                dialog.dismiss()
                throw NullPointerException()
            }

            4 -> {
                dialog.javaClass
                throw NullPointerException()
            }

            else -> {
                dialog.dismiss()
                throw NullPointerException()
            }
        }
    }
}
