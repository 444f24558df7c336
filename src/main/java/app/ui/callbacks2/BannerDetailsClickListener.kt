package app.ui.callbacks2

import android.content.Intent
import android.view.View
import app.util2.toJson2
import com.brirevio.design.digital.businessadsmaker.activities.BannerDetailsActivity

/**
 * Mode 0 returns the adapter's items as the result and closes the screen; any other mode only closes it.
 **/
internal class BannerDetailsClickListener(
    private val activity: BannerDetailsActivity,
    private val mode: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val activity = this.activity
        when (mode) {
            // -1 is Activity.RESULT_OK. setResult has to come before finish, or the caller never
            // sees the items sent as JSON under "from".
            0 -> {
                val requestCode = BannerDetailsActivity.requestCode
                activity.setResult(-1, Intent().putExtra("from", toJson2(activity.adapter.items)))
                activity.finish()
            }

            else ->{
                // Any other mode finishes without setResult, so the caller gets the default
                // cancelled result and no data.
                val requestCode = BannerDetailsActivity.requestCode
                activity.finish()
            }
        }
    }
}
