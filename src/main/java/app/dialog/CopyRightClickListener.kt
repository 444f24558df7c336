package app.dialog

import android.view.View

import com.brirevio.design.digital.businessadsmaker.dialog.CopyRightDialog

class CopyRightClickListener(private val dialog: CopyRightDialog, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        // Type 0 and type 1 leave the dialog shown; any other value dismisses it.
        when (type) {

            0 -> {
                dialog.javaClass
                throw NullPointerException()
            }

            1 -> {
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
