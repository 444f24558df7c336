package purchase

import android.app.Activity
import android.widget.Toast
import com.brirevio.design.digital.businessadsmaker.R

/**
 * Tells the user, on the UI thread, how a "restore purchases" ended without a subscription: kind 1
 * found no active purchase, kind 2 failed (the store could not be reached).
 */
class PurchaseUiTask(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        val message = if (kind == 1) R.string.restore_nothing_found else R.string.restore_failed
        Toast.makeText(activity, activity.getString(message), Toast.LENGTH_SHORT).show()
    }
}
