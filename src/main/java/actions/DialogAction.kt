package actions

import android.widget.Toast
import app.dialog.LockDialogListener
import app.util2.AppUtils
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.dialog.CustomLockDialog
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment

/**
 * The lock dialog of a store item ([model] at [position] of the store page [fragment], kind 11):
 * "Get PRO" opens the subscription screen; "Watch Video Ad" needs a connection and a rewarded ad,
 * which the ads stand-in never delivers ("no ad"), so the item stays locked and the user is told.
 */
class DialogAction(
    private val fragment: PlaceholderFragment,
    private val position: Int,
    private val kind: Int,
    private val model: GraphicModel,
) : LockDialogListener {

    override fun onProClick(dialog: CustomLockDialog) {
        dialog.dismiss()
        AppUtils.openSubscriptionScreen(fragment.requireActivity())
    }

    override fun onAdsClick(dialog: CustomLockDialog) {
        dialog.dismiss()
        val context = fragment.context ?: return
        val message = if (!AppUtils.isConnected(context)) R.string.please_connect_internet else R.string.ad_not_available
        Toast.makeText(context, context.getString(message), Toast.LENGTH_SHORT).show()
    }

    override fun onDismiss() {
    }
}
