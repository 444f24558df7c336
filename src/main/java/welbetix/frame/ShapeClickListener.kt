/*
 * Handles clicks on a ShapeFragment by kind: 0 toasts the pro-user message, 1 leaves through back
 * navigation, and any other value opens the subscription screen.
 */
package welbetix.frame

import android.view.View
import com.brirevio.design.digital.businessadsmaker.R
import app.util2.AppFlags
import app.util2.openSubscriptionScreen
import toast.ToastHelper
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeFragment

class ShapeClickListener(
        val fragment: ShapeFragment,
        val kind : Int
) : View.OnClickListener {

    override fun onClick(view : View?) {
        when (kind) {
            0 -> {
                val str = fragment.getString(R.string.you_are_a_pro_user)
                ToastHelper.showToast(fragment, str)
            }

            1 -> {
                // This is set before going back so that ShapeActionHandler stops starting
                // thumbnail loads.
                AppFlags.isBackPressed = true
                fragment.requireActivity().onBackPressed()
            }
            else -> {
                fragment.mContext.openSubscriptionScreen()
            }
        }
    }
}
