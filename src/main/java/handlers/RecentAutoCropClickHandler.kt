package handlers

import android.view.View
import app.core.dispatch.ViewUtils
import app.util2.openSubscriptionScreen
import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentAutoCropFragment

/**
 * The recent cut-outs panel's buttons, as the recent pictures panel has them: 0 goes back, 1 (the
 * premium button) opens the subscription screen, 2 (the empty state's button) opens the picture
 * picker to make a cut-out (its result, 103, goes to the editor).
 */
class RecentAutoCropClickHandler(private val fragment: RecentAutoCropFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = fragment.requireActivity()
        when (kind) {
            0 -> activity.onBackPressed()
            1 -> openSubscriptionScreen(activity)
            2 -> {
                ViewUtils.openSinglePicturePicker(activity, 100)
            }
            else -> throw IllegalArgumentException("RecentAutoCropClickHandler kind $kind")
        }
    }
}
