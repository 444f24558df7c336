/*
 * One callback with two roles chosen by kind: kind 0 takes an Int and shows the label and image
 * unless it is 0, and any other kind takes the clicked View and opens the size dialog with fresh
 * arguments.
 */
package app.creation.callbacks

import android.os.Bundle
import android.view.View
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.fragments.SizeFragment

class SizeFragmentCallback(val fragment: SizeFragment, val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                if (o as Int == 0) {
                    ViewUtils.hide(fragment.binding.label)
                    ViewUtils.hide(fragment.binding.image)
                } else {
                    ViewUtils.show(fragment.binding.label)
                    ViewUtils.show(fragment.binding.image)
                }
                return Unit
            }

            else -> {
                // A non-View argument throws here, and sizeDialog must already be set because the
                // !! below throws otherwise.
                o as View

                val sizeDialog = fragment.sizeDialog!!
                val bundle = Bundle()
                bundle.putBoolean(
                    "isSubscribe",
                    fragment.isSubscribed()
                )
                bundle.putInt("catId", 3)
                sizeDialog.arguments = bundle
                // Arguments are replaced even when the fragment is not added, but the dialog is
                // shown only while it is.
                if (fragment.isAdded) {
                    fragment.sizeDialog!!.show(fragment.childFragmentManager, "size")
                    return Unit
                }
                return Unit
            }
        }

    }
}
