/*
 * Maps one TrimActivity click per caseIndex: 0 goes back, 1 and 2 both toggle playback, and any
 * other index animates nextBtn and runs TrimActivityTask 1 after 300 ms.
 */
package app.ui.callbacks2

import android.os.Handler
import android.os.Looper
import android.view.View
import app.core.dispatch.animateClick as playClickAnimation
import com.brirevio.design.digital.businessadsmaker.activities.TrimActivity

class TrimClickListener(private val activity: TrimActivity, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (caseIndex) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> activity.togglePlayback()
            2 -> activity.togglePlayback()
            else -> {
                // nextBtn must be non-null for this case.
                activity.nextBtn!!.playClickAnimation()
                Handler(Looper.getMainLooper()).postDelayed(TrimActivityTask(activity, 1), 300)
            }
        }
    }
}
