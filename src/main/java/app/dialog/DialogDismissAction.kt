package app.dialog

import android.app.Dialog
import android.view.View

import Nb.k_2

import zb.z_2

class DialogDismissAction(private val dialog : Dialog , private val type : Int): k_2 {

    override fun invoke(p0: Any?): Any? {
        // A non-View argument throws ClassCastException. Every type dismisses and returns z_2.a.
        val view = p0 as View
        when (type) {
            0 -> {
               dialog.dismiss()
                return z_2.a
            }
            1 -> {
                dialog.dismiss()
                return z_2.a
            }
            else -> {
                dialog.dismiss()
                return z_2.a
            }
        }
    }

}
