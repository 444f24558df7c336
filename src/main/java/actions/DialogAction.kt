package actions

import android.widget.Toast
import app.dialog.LockDialogListener
import app.util2.AppUtils
import binding.ImageBindingAdapter
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.dialog.CustomLockDialog
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment

/**
 * The lock dialog of a store item ([model] at [position] of the store page [fragment], kind 11):
 * "Get PRO" opens the subscription screen; "Watch Video Ad" needs a connection and asks for the
 * rewarded ad ([ImageBindingAdapter.openWith]): watched, the item is taken as a free one is; with
 * "no ad" the item stays locked and the user is told.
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
        val activity = fragment.activity ?: return
        if (!AppUtils.isConnected(activity)) {
            Toast.makeText(activity, activity.getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show()
            return
        }
        ImageBindingAdapter.openWith(activity) { watched ->
            if (watched == true) {
                PlaceholderFragment.handleClick(fragment, model)
            } else {
                Toast.makeText(activity, activity.getString(R.string.ad_not_available), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDismiss() {
    }
}
