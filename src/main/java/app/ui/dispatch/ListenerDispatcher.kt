package app.ui.dispatch

import androidx.appcompat.app.AlertDialog
import com.brirevio.design.digital.businessadsmaker.activities.AppStartActivity
import com.brirevio.design.digital.businessadsmaker.activities.openStorePage
import com.willy.ratingbar.BaseRatingBar

/**
 * The rate-the-app dialog's stars (kind 18): a rating the user gives closes the dialog, and four
 * stars or more open the app's store page.
 */
class ListenerDispatcher(
    private val kind: Int,
    private val activity: AppStartActivity,
    private val dialog: AlertDialog,
) : BaseRatingBar.OnRatingChangeListener {

    override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        if (!fromUser || activity.isFinishing || activity.isDestroyed) return
        if (dialog.isShowing) dialog.dismiss()
        if (rating < 4f) return
        activity.openStorePage()
    }
}
