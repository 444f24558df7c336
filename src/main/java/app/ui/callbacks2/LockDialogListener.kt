/*
 * Implements the lock dialog callbacks for one GraphicModel at a given list position on the
 * graphic search screen. kind chooses which action path onAdsClick takes, while onProClick and
 * onDismiss behave the same for every kind. Each handler dismisses the dialog before acting. The
 * ad path checks connectivity first, then reads the showShare flag to choose between
 * ImageBindingAdapter.openWith and the subscription screen opened for a result.
 */
package app.ui.callbacks2

import android.util.Log
import android.widget.Toast
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
import com.brirevio.design.digital.businessadsmaker.dialog.CustomLockDialog
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import app.dialog.LockDialogListener as DialogLockListener
import app.ui.handlers.ActionHandler
import app.sticker.DispatchAction
import app.core.dispatch.ViewUtils
import app.util2.isConnected as isNetworkConnected
import app.util2.openSubscriptionForResult
import app.util2.openSubscriptionScreen
import app.util2.showShare
import binding.ImageBindingAdapter

/**
 * Handles the lock dialog for one GraphicModel. Only onAdsClick differs by kind.
 */
class LockDialogListener(
    private val activity: GraphicSearchActivity,
    private val model: GraphicModel,
    private val position: Int,
    private val kind: Int
) : DialogLockListener {

    /**
     * Kind 0 passes the activity, model and position straight to ActionHandler. Other kinds first
     * wrap them in a DispatchAction.
     */
    override fun onAdsClick(dialog: CustomLockDialog) = when (kind) {
        0 -> {
            val p = position
            val a = activity
            val v = dialog
            val t = p

            run {
                v.dismiss()
                // Offline: only a toast is shown and nothing opens. The message string differs
                // from the one in the other branch.
                if (!a.isNetworkConnected()) {
                    Toast.makeText(
                        a.getAppContext(),
                        a.getString(R.string.please_connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val mSHAPES3 =
                        "4------->onNegative -GSA-->" + showShare
                    val mSHAPES2 = mSHAPES3.toString()
                    Log.d("RVLOGO", mSHAPES2)
                    // showShare true opens through ImageBindingAdapter.openWith. When it is false,
                    // the user is sent to the subscription screen and the result is returned to
                    // this activity.
                    if (showShare) {
                        ImageBindingAdapter.openWith(a, ActionHandler(a, model, t))
                    } else {
                        a.openSubscriptionForResult()
                    }
                }
            }

            // Each branch ends in Unit, so onAdsClick returns Unit for every kind.
            Unit
        }
        else -> {
            val x = activity
            val p = position
            val v = dialog

            run {
                v.dismiss()

                if (!x.isNetworkConnected()) {
                    val msg = x.getString(R.string.please_check_internet_connection)
                    ViewUtils.showToast(x, msg)
                } else {

                    val mSHAPES3 =
                        "3------->onNegative -GSA-->" + showShare
                    val mSHAPES2 = mSHAPES3.toString()

                    Log.d("RVLOGO", mSHAPES2)

                    // The DispatchAction is built before the showShare check, so it is created
                    // even when the subscription path is taken.
                    val mSHAPES1 = DispatchAction(x, model, p, 8)

                    if (showShare) {
                        // This ActionHandler overload receives the wrapped action and the constant
                        // 10, not the model and position directly.
                        ImageBindingAdapter.openWith(x, ActionHandler(10, mSHAPES1, x))
                    } else {
                        x.openSubscriptionForResult()
                    }
                }
            }

            Unit
        }
    }

    /**
     * Both branches are identical: dismiss, then open the subscription screen with no result
     * expected.
     */
    override fun onProClick(dialog: CustomLockDialog) = when (kind) {
        0 -> {
            run {
                dialog.dismiss()
                activity.openSubscriptionScreen()
            }

            Unit
        }
        else -> {
            run {
                dialog.dismiss()
                activity.openSubscriptionScreen()
            }

            Unit
        }
    }

    /**
     * Only logs an event. There is no state to reset when the dialog closes.
     */
    override fun onDismiss() = when (kind) {
        0 -> {
            run {
                ViewUtils.logEvent("onDismiss Click", "DEVLOGIIIII")
            }

            Unit
        }
        else -> {
            run {
                ViewUtils.logEvent("onDismiss Click", "DEVLOGIIIII")
            }

            Unit
        }
    }
}
