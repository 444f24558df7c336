/*
 * Wraps dismissal of any Dialog as a Kotlin Function1 taking the clicked View, so it can be handed
 * to code that calls a one-argument function instead of a View.OnClickListener.
 */
package app.dialog

import android.app.Dialog
import android.view.View

import kotlin.Function1


class DialogDismissAction(private val dialog : Dialog , private val type : Int): Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        // A non-View argument throws ClassCastException. Every type dismisses and returns Unit.
        val view = p0 as View
        when (type) {
            0 -> {
               dialog.dismiss()
                return Unit
            }
            1 -> {
                dialog.dismiss()
                return Unit
            }
            else -> {
                dialog.dismiss()
                return Unit
            }
        }
    }

}
